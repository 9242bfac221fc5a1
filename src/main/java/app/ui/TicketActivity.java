/*
 * Fetches a list of records for this device from a server and shows them, with a back button and a
 * button that starts a new flow. onCreate sets requestType, builds the request URL and starts
 * RequestTask with this activity as the callback. onResult then shows the empty-state texts, fills
 * the list through TransactionAdapter, or opens NumberInputActivity for a result, depending on the
 * reply and requestType. onActivityResult passes an OK result from that child back to this
 * screen's caller and finishes.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class TicketActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

	private TextView emptyTitle;
	private TextView emptyMessage;
	private ListView historyList;
	LinearLayout historyButtonLayout;
	LinearLayout newTicketLayout;
	/**
	 * Selects how onResult handles the reply; onCreate sets it before the request is sent.
	 */
	String requestType;
	int requestCode;
	String ticketId;
	String sessionKey2;
	String extraValue;

	@Override
	public final void onResult(Object... results) {
		// The first callback value is cast to String, so any other type throws ClassCastException.
		String response = (String) results[0];

		// A reply containing a decoded marker is replaced wholesale by a fixed decoded value
		// before any other handling.
		if (response.contains(StringTableDecoder.decodeString(3651))) response = StringTableDecoder.decodeString(3652);

		// Nothing below runs unless handleResponseAlt accepts the reply.
		if (AppUtils2.handleResponseAlt(response, this)) {

			// A reply equal to this decoded value only reveals the empty-state texts and leaves
			// the list untouched.
			if(response.equals(StringTableDecoder.decodeString(3653))){
				emptyTitle.setVisibility(View.VISIBLE);
				emptyMessage.setVisibility(View.VISIBLE);
				return;
			}


			if (requestType.equals(StringTableDecoder.decodeString(3654))) {
				ArrayList<String> itemlabel = new ArrayList<String>();
				ArrayList<String> itemdate = new ArrayList<String>();
				ArrayList<String> itemstatus = new ArrayList<String>();
				ArrayList<String> itemReference = new ArrayList<String>();
				ArrayList<String> itemDescription = new ArrayList<String>();
				ArrayList<Integer> itemAmount = new ArrayList<Integer>();

				try {						
					JSONArray rows = new JSONArray(response);	

					// Each row's six fields go into six parallel lists at the same index. A
					// JSONException stops the loop, and the lists, filled up to the failing row,
					// are still handed to the adapter.
					for(int i=0; i< rows.length(); i++){
						itemlabel.add(rows.getJSONObject(i).getString(StringTableDecoder.decodeString(3645)));
						itemdate.add(rows.getJSONObject(i).getString(StringTableDecoder.decodeString(3646)));
						itemstatus.add(rows.getJSONObject(i).getString(StringTableDecoder.decodeString(3647)));
						itemReference.add(rows.getJSONObject(i).getString(StringTableDecoder.decodeString(3648)));
						itemDescription.add(rows.getJSONObject(i).getString(StringTableDecoder.decodeString(3649)));

						itemAmount.add(Integer.valueOf(rows.getJSONObject(i).getString(StringTableDecoder.decodeString(3650))));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				TransactionAdapter tAdapter = new TransactionAdapter(TicketActivity.this, itemlabel, 
						itemdate, itemstatus, itemReference, itemDescription, itemAmount);

				historyList.setAdapter(tAdapter);

			}

			else if (requestType.equals(StringTableDecoder.decodeString(3655))) {
				// Request code 1 matches the only code that onActivityResult acts on.
				Intent i = new Intent(this, NumberInputActivity.class);
				i.putExtra(StringTableDecoder.decodeString(3656), requestCode);
				i.putExtra(StringTableDecoder.decodeString(3657), ticketId);
				i.putExtra(StringTableDecoder.decodeString(3658), extraValue);
				startActivityForResult(i, 1);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on RESULT_OK with request code 1. The first key present in the extras wins,
		// and either branch sets an OK result for the caller and finishes.
		switch (resultCode) {
		case RESULT_OK:
			if(requestCode == 1){
				if(data.getExtras().getString(StringTableDecoder.decodeString(3659))!=null){ 

					Intent i = new Intent();
					i.putExtra(StringTableDecoder.decodeString(3660), StringTableDecoder.decodeString(3661));				
					setResult(Activity.RESULT_OK, i);
					finish();

				}		
				else if(data!=null && data.getExtras()!=null){
					if(data.getExtras().getString(StringTableDecoder.decodeString(3662))!=null){ 			

						Intent i = new Intent();
						i.putExtra(StringTableDecoder.decodeString(3663), StringTableDecoder.decodeString(3664));				
						setResult(Activity.RESULT_OK, i);
						finish();

					}		
				}
			}
			break;
		case RESULT_CANCELED:
			break;
		default:
			break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b5: onBackPressed(); return;
		// Starts the product selection screen with request code 1 and then finishes this activity
		// at once.
		case R.id.a6q: startActivityForResult(new Intent(this, ProductSelectActivity.class), 1); finish(); return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gi);

		TextView titleText = (TextView) findViewById(R.id.j7);
		titleText.setText(getResources().getString(R.string.nj));

		Button btn_back = (Button) findViewById(R.id.b5);
		btn_back.setOnClickListener(this);

		historyButtonLayout = (LinearLayout) findViewById(R.id.wx);
		newTicketLayout = (LinearLayout) findViewById(R.id.a6q);	
		historyButtonLayout.setOnClickListener(this);
		newTicketLayout.setOnClickListener(this);	

		historyButtonLayout.setBackgroundColor(getResources().getColor(R.color.fm));
		newTicketLayout.setBackgroundColor(getResources().getColor(R.color.fl));

		emptyTitle = (TextView) findViewById(R.id.gm);
		emptyMessage = (TextView) findViewById(R.id.gn);
		emptyMessage.setText(getResources().getString(R.string.nf));

		historyList = (ListView) findViewById(R.id.pu);

		sessionKey2 = AppUtils2.deviceId(this);
		requestType = StringTableDecoder.decodeString(3641);

		// request the list from the server
		String kt = AppUtils2.deviceId(this);


		// The URL is built in this order: host, a fixed segment, the inherited timeoutMinutes, a
		// fixed segment, the inherited sessionId, a fixed segment, then the device id.
		String myKey = new ServerConfig().apiHost+StringTableDecoder.decodeString(3642)+timeoutMinutes+StringTableDecoder.decodeString(3643)+this.sessionId+StringTableDecoder.decodeString(3644)+kt;

		// The reply arrives in onResult, because this activity is passed as the callback.
		new RequestTask(TicketActivity.this, TicketActivity.this).execute(myKey, 0);

	}

	/**
	 * Serves one row per entry in the dates list. The other parallel lists are read at the same
	 * position, so each must be at least as long as dates.
	 */
	final class TransactionAdapter extends ArrayAdapter<String> {
		final TicketActivity activity;
		private final ArrayList<String> labels;
		final ArrayList<String> dates;
		final ArrayList<String> statuses;
		private final ArrayList<String> references;
		final ArrayList<String> notes;
		final ArrayList<Integer> amounts;
		private com.squareup.picasso.Picasso imageLoader;

		public TransactionAdapter(TicketActivity activity, ArrayList labels, ArrayList dates, ArrayList statuses,
				ArrayList references, ArrayList notes, ArrayList amounts) {
			// dates is the list given to the superclass, so the row count equals its size.
			super(activity, R.layout.d7, dates);

			this.activity = activity;
			this.labels = labels;
			this.dates = dates;
			this.statuses = statuses;
			this.references = references;
			this.notes = notes;
			this.amounts = amounts;
			// Each adapter builds its own Picasso instance, with a listener that receives this
			// adapter.
			com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(getContext());
			builder.listener(new ErrorPrintListener(this));
			this.imageLoader = builder.build();
		}

		@Override
		public final View getView(final int position, View view, ViewGroup parent) {

			LayoutInflater inflater = this.activity.getLayoutInflater();
			// A new row is inflated on every call, and the passed-in view is ignored.
			View rowView = inflater.inflate(R.layout.d7, null, true);

			// get ui references
			ImageView icon = (ImageView) rowView.findViewById(R.id.jo);
			TextView itemDate = (TextView) rowView.findViewById(R.id.a1d);
			TextView itemStatus = (TextView) rowView.findViewById(R.id.a1e);
			Button btn = (Button) rowView.findViewById(R.id.cn);
			btn.setText(StringTableDecoder.decodeString(3640));
			btn.setBackgroundColor(getResources().getColor(R.color.ep));

			// The label string at this position is used as the image URL for the icon.
			imageLoader.load(this.labels.get(position)).into(icon);

			itemDate.setText(this.dates.get(position));
			itemStatus.setText(this.statuses.get(position));


			// set click listener on image
			icon.setOnClickListener(new PasswordDialogClickListener(this, position));

			//set listener on button
			btn.setOnClickListener(new ItemActionClickListener(this, position));

			return rowView;
		}

	}
}
