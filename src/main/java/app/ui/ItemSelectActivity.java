/*
 * Shows a list of items passed in by the launching intent and turns a tap on a row into a server
 * request built from that row's origin and destination. The tapped item's fields are kept in
 * instance fields because the request answers asynchronously through onResult. When
 * handleResponseAlt accepts the response, onResult opens TopUpActivity with those fields and the
 * raw response. When that screen returns OK with either of two expected extras, this activity
 * reports OK to its own caller and closes.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.activity.BaseLoggingListActivity;
import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectActivity extends BaseLoggingListActivity implements
		View.OnClickListener, Callback<Object> {

	/**
	 * Set by onListItemClick and read later by onResult; it stays null until a row is tapped.
	 */
	private SelectionParcel selectedItem;

	private String itemId;

	private String itemCode;

	private String itemType;

	/**
	 * Row logos are indexed by list position in ItemAdapter.getView, so row 0 uses the first
	 * entry; the second and third entries are the same drawable.
	 */
	private Integer[] imageResIds = { R.drawable.b5, R.drawable.b6,
			R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9,

	};

	/**
	 * Renders each SelectionParcel row with its fee text and, for some rows, a logo.
	 */
	private final class ItemAdapter extends ArrayAdapter<SelectionParcel> {

		public ItemAdapter(Context context, List<SelectionParcel> items) {
			super(context, R.layout.br, items);
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			// Reuses the recycled row view when ListView passes one, inflating a new row only when
			// convertView is null.
			View view = convertView;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.bs, null);
			}
			SelectionParcel item = getItem(position);
			// A null item leaves the row's text and image untouched; only the background below is
			// still set.
			if (item != null) {
				TextView itemName = (TextView) view.findViewById(R.id.a4q);
				ImageView itemLogo = (ImageView) view.findViewById(R.id.kg);
				if (itemName != null) {
					itemName.setText(item.getFee());
					if (item.getOrigin().equals(StringTableDecoder.decodeString(6496))) {
						// The logo is chosen by row position, not by item, and only for rows whose
						// origin equals the decoded key; other rows show no logo.
						itemLogo.setImageResource(imageResIds[position]);
					} else {
						// Clearing the image matters because a recycled row may still show a logo
						// from an earlier position.
						itemLogo.setImageDrawable(null);
					}
				}
			}
			view.setBackgroundResource(R.color.fl);
			return view;
		}

	}

	@Override
	public final void onResult(Object... params) {
		// The first callback argument is taken as the response string.
		String response = (String) params[0];

		// Only a response that handleResponseAlt accepts leads on to the next screen; otherwise
		// this method does nothing more.
		if (AppUtils2.handleResponseAlt(response, this)) {
			Intent intent = new Intent(this, TopUpActivity.class);
			intent.putExtra(StringTableDecoder.decodeString(6512), response);
			intent.putExtra(StringTableDecoder.decodeString(6513), selectedItem);
			intent.putExtra(StringTableDecoder.decodeString(6514), itemId);
			intent.putExtra(StringTableDecoder.decodeString(6515), itemCode);
			intent.putExtra(StringTableDecoder.decodeString(6516), itemType);
			// Two extras from the incoming intent are forwarded, together with a true flag, only
			// when the incoming intent carries this marker extra.
			if (getIntent().hasExtra(StringTableDecoder.decodeString(6517))) {
				intent.putExtra(StringTableDecoder.decodeString(6518), true).putExtra(
						StringTableDecoder.decodeString(6519),
						getIntent().getExtras().getString(StringTableDecoder.decodeString(6520)))
						.putExtra(StringTableDecoder.decodeString(6521),
								getIntent().getExtras().getString(StringTableDecoder.decodeString(6522)));
			}
			// itemType holds the getFee value taken in onListItemClick, so this extra flag depends
			// on the tapped item's fee text.
			if (itemType.equals(StringTableDecoder.decodeString(6523))) {
				intent.putExtra(StringTableDecoder.decodeString(6524), true);
			}

			// Request code 1 is what onActivityResult checks to recognise the reply from
			// TopUpActivity.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// The first extra is checked before the second; either one being present ends this
				// activity with RESULT_OK and a fixed extra, while a reply with neither leaves it
				// open.
				if (data != null && data.getExtras() != null) {
					String userIdStr = (String) data.getExtras().getString(
							StringTableDecoder.decodeString(6506));
					if (userIdStr != null) {
						Intent resultIntent = new Intent();
						resultIntent
								.putExtra(StringTableDecoder.decodeString(6507), StringTableDecoder.decodeString(6508));
						setResult(RESULT_OK, resultIntent);
						finish();
					} else {
						userIdStr = (String) data.getExtras().getString(
								StringTableDecoder.decodeString(6509));
						if (userIdStr != null) {
							Intent resultIntent = new Intent();
							resultIntent.putExtra(StringTableDecoder.decodeString(6510),
									StringTableDecoder.decodeString(6511));
							setResult(RESULT_OK, resultIntent);
							finish();
						}
					}
				}
				return;
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Only the back button is wired to this listener, in onCreate.
		if (view.getId() == R.id.b5) {
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView((LinearLayout) getLayoutInflater().inflate(
				R.layout.a6, null));

		((TextView) findViewById(R.id.j7)).setText(getString(R.string.fv));

		// The launching intent must carry this bundle extra, holding the item list as a
		// serializable ArrayList under the second key.
		Bundle bundle = getIntent().getBundleExtra(StringTableDecoder.decodeString(6497));
		@SuppressWarnings("unchecked")
		ArrayList<SelectionParcel> items = (ArrayList<SelectionParcel>) bundle
				.getSerializable(StringTableDecoder.decodeString(6498));
		ItemAdapter adapter = new ItemAdapter(this, items);

		setListAdapter(adapter);
		getListView().setTextFilterEnabled(true);

		((Button) findViewById(R.id.b5)).setOnClickListener(this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The chosen item's fields are stored so onResult can forward them once the request
		// returns.
		selectedItem = (SelectionParcel) getListAdapter().getItem(position);
		// itemId, itemCode and itemType take the item's origin, destination and fee respectively.
		itemId = selectedItem.getOrigin();
		itemCode = selectedItem.getDestination();
		itemType = selectedItem.getFee();

		String uniqueId = AppUtils2.deviceId(this);

		// The request URL is the configured API host followed by decoded query fragments joined
		// with userId2, userName2, the device ID, and the item's origin and destination.
		String param = new ServerConfig().apiHost + StringTableDecoder.decodeString(6499)
				+ userId2 + StringTableDecoder.decodeString(6500) + userName2
				+ StringTableDecoder.decodeString(6501) + uniqueId + StringTableDecoder.decodeString(6502) + StringTableDecoder.decodeString(6503)
				+ StringTableDecoder.decodeString(6504)
				+ selectedItem.getOrigin() + StringTableDecoder.decodeString(6505)
				+ selectedItem.getDestination();
		// The response comes back through onResult, since this activity is the callback.
		new RequestTask(this, this).execute(param, 0);
	}

}
