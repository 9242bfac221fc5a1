package app.ui;

import android.os.Bundle;

import com.renlara.mb.R;

import io.strings.table.StringTableChallengeStore;

/**
 * All page values are set before super.onCreate, which runs last; keep this order so they are in
 * place when the base class starts.
 */
public class csmapTUCA extends csmaBCA {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle recvdBundle = getIntent().getExtras();

		String gateway = recvdBundle
				.getString(StringTableChallengeStore.decodeString(6488));
		String categoryCode = recvdBundle
				.getString(StringTableChallengeStore.decodeString(6489));
		String note = recvdBundle
				.getString(StringTableChallengeStore.decodeString(6490));

		// gateway must be non-null when the extra is present. The title then ends with the note,
		// upper-cased.
		if (getIntent().hasExtra(
				StringTableChallengeStore.decodeString(6491))
				&& gateway.equals(StringTableChallengeStore.decodeString(6492))) {
			setPageTitle((getString(R.string.fv)
					+ StringTableChallengeStore.decodeString(6493) + note)
					.toUpperCase());
		} else {
			setPageTitle(getString(R.string.fw));
		}

		setAccountNo(StringTableChallengeStore.decodeString(6494));
		setRefNumber(StringTableChallengeStore.decodeString(6495));

		super.onCreate(savedInstanceState);
	}
}
