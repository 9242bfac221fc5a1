/*
 * Configures InquiryActivity before its onCreate runs. The page title depends on whether a marker
 * extra is present and the gateway extra equals a fixed string, and the account number and
 * reference get fixed strings.
 */
package app.ui;

import android.os.Bundle;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class csmapTUCA extends InquiryActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle recvdBundle = getIntent().getExtras();

		String gateway = recvdBundle
				.getString(StringTableDecoder.decodeString(6488));
		String categoryCode = recvdBundle
				.getString(StringTableDecoder.decodeString(6489));
		String note = recvdBundle
				.getString(StringTableDecoder.decodeString(6490));

		if (getIntent().hasExtra(
				StringTableDecoder.decodeString(6491))
				&& gateway.equals(StringTableDecoder.decodeString(6492))) {
			setPageTitle((getString(R.string.fv)
					+ StringTableDecoder.decodeString(6493) + note)
					.toUpperCase());
		} else {
			setPageTitle(getString(R.string.fw));
		}

		setAccountNo(StringTableDecoder.decodeString(6494));
		setRefNumber(StringTableDecoder.decodeString(6495));

		// Called last so the title, account number and reference are already set when the base
		// onCreate runs.
		super.onCreate(savedInstanceState);
	}
}
