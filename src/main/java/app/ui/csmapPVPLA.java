/*
 * Shows SelectionParcel entries parsed from a JSON array extra, each row displaying the entry's
 * getFee text. Tapping a row stores the entry, builds a request URL from user and device values
 * and the entry's origin and destination, and runs a RequestTask with this activity as callback. A
 * successful reply opens csmapPVIA with the reply and the stored entry, and passes two extras
 * along when this activity's intent carries a marker extra. Results returned from csmapPVIA under
 * request code 1 become this activity's own result before it finishes.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import com.app.mobile.activity.BaseLoggingListActivity;
import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists SelectionParcel entries from a JSON array extra. Tapping one sends a request, and a successful reply
 * opens csmapPVIA with that reply and the tapped entry.
 */
public class csmapPVPLA extends BaseLoggingListActivity implements View.OnClickListener,
		Callback<Object> {

	/**
	 * Holds the last tapped entry. A second tap before the reply arrives replaces it, so onResult
	 * attaches whichever entry was tapped last.
	 */
	private SelectionParcel selectedAccount;
	private List<SelectionParcel> accounts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layInflated = (LinearLayout) getLayoutInflater().inflate(
				R.layout.a6, null);
		setContentView(layInflated);

		TextView titleTxtView = (TextView) findViewById(R.id.j7);
		titleTxtView.setText(getString(R.string.f9));

		Bundle recvdBundle = getIntent().getExtras();
		String accountsJSON = recvdBundle
				.getString(StringTableDecoder.decodeString(6462));

		// Each element becomes a SelectionParcel with origin, destination and fee text. On a
		// JSONException, the entries parsed so far are kept and the error is logged.
		accounts = new ArrayList<SelectionParcel>();
		try {
			JSONArray jsnArray = new JSONArray(accountsJSON);
			for (int i = 0; i < jsnArray.length(); i++) {
				SelectionParcel inquiry = new SelectionParcel();
				inquiry.setOrigin(jsnArray
						.getJSONObject(i)
						.getString(StringTableDecoder.decodeString(6463)));
				inquiry.setDestination(jsnArray
						.getJSONObject(i)
						.getString(StringTableDecoder.decodeString(6464)));
				inquiry.setFee(

				jsnArray.getJSONObject(i).getString(StringTableDecoder.decodeString(6465)));
				accounts.add(inquiry);
			}
		} catch (JSONException e1) {
			Log.e(
					StringTableDecoder.decodeString(6466), e1
							.getMessage());
		}

		// account information
		ListAdapter accountsAdapter = new AccountAdapter(this, accounts);
		setListAdapter(accountsAdapter);
		ListView accountView = this.getListView();
		// Enables typed filtering on the list view.
		accountView.setTextFilterEnabled(true);

		Button backButton = (Button) findViewById(R.id.b5);
		backButton.setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 with RESULT_OK and non-null extras is handled. Either of two extras
		// makes this screen return RESULT_OK with a marker extra and finish.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (data == null || data.getExtras() == null) {
					return;
				}
				if (data.getExtras().getString(
						StringTableDecoder.decodeString(6474)) != null) {
					Intent intent = new Intent();
					intent.putExtra(
							StringTableDecoder.decodeString(6475),
							StringTableDecoder.decodeString(6476));
					setResult(RESULT_OK, intent);
					finish();
					return;
				} else if (data
						.getExtras()
						.getString(
								StringTableDecoder.decodeString(6477)) != null) {
					Intent intent = new Intent();
					intent.putExtra(
							StringTableDecoder.decodeString(6478),
							StringTableDecoder.decodeString(6479));
					setResult(RESULT_OK, intent);
					finish();
					return;
				}
			}
		}
	}

	/**
	 * Each row shows only the entry's getFee text. The TextView is null-checked because recycled
	 * or inflated rows may lack it.
	 */
	private final class AccountAdapter extends ArrayAdapter<SelectionParcel> {

		public AccountAdapter(Context context, List<SelectionParcel> objects) {
			super(context, R.layout.br, objects);
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				LayoutInflater vi = getLayoutInflater();
				view = vi.inflate(R.layout.br, null);
			}
			SelectionParcel item = getItem(position);
			if (item != null) {
				TextView acctBalance = (TextView) view.findViewById(R.id.rn);
				if (acctBalance != null) {
					acctBalance.setText(item.getFee());
				}
			}
			// The background is set on every call, so recycled rows get it too.
			view.setBackgroundResource(R.color.fl);

			return view;
		}
	}

	@Override
	protected void onListItemClick(ListView lv, View v, int position, long id) {
		// Kept in a field because onResult attaches it to the next screen once the reply
		// arrives.
		selectedAccount = (SelectionParcel) this.getListAdapter().getItem(
				position);

		String deviceId = AppUtils2.deviceId(this);
		// The URL carries the user fields, the device id, then the tapped entry's origin and
		// destination.
		StringBuilder webApiRequest = new StringBuilder(
				new ServerConfig().apiHost)
				.append(StringTableDecoder.decodeString(6467))
				.append(userId2)
				.append(StringTableDecoder.decodeString(6468))
				.append(userName2)
				.append(StringTableDecoder.decodeString(6469))
				.append(deviceId)
				.append(StringTableDecoder.decodeString(6470))
				.append(StringTableDecoder.decodeString(6471))
				.append(StringTableDecoder.decodeString(6472))
				.append(selectedAccount.getOrigin())
				.append(StringTableDecoder.decodeString(6473))
				.append(selectedAccount.getDestination());

		// The reply is delivered to onResult on this activity.
		RequestTask task = new RequestTask(this, this);
		task.execute(webApiRequest.toString(), 0);

		return;
	}

	@Override
	public void onClick(View arg0) {

		if (arg0.getId() == R.id.b5) {
			onBackPressed();
		}
	}

	@Override
	public void onResult(Object... paramArgs) {
		String action = (String) paramArgs[0];
		// The next screen opens only when handleResponseAlt accepts the reply.
		if (AppUtils2.handleResponseAlt(action, this)) {
			Intent summaryActivity = new Intent(this, csmapPVIA.class);
			summaryActivity.putExtra(
					StringTableDecoder.decodeString(6480), action);
			summaryActivity.putExtra(
					StringTableDecoder.decodeString(6481), selectedAccount);
			// When the marker extra is present, a true flag and two string extras copied from this
			// activity's intent are added for csmapPVIA.
			if (getIntent().hasExtra(
					StringTableDecoder.decodeString(6482))) {
				summaryActivity
						.putExtra(StringTableDecoder.decodeString(6483),
								true);
				summaryActivity
						.putExtra(
								StringTableDecoder.decodeString(6484),
								getIntent()
										.getExtras()
										.getString(
												StringTableDecoder.decodeString(6485)));
				summaryActivity
						.putExtra(
								StringTableDecoder.decodeString(6486),
								getIntent()
										.getExtras()
										.getString(
												StringTableDecoder.decodeString(6487)));
			}
			// Request code 1 matches the branch in onActivityResult.
			startActivityForResult(summaryActivity, 1);
		}
	}
}
