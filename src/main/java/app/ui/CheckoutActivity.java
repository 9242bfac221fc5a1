/*
 * Shows a checkout list built from JSON passed in the launching intent, then moves the order along
 * through a chain of server requests. Each click sends a RequestTask with this activity as its
 * callback, and the reply arrives in onResult. When one JSON extra holds a certain key, a Timer
 * runs a countdown task every second, and that task reaches back through postCountdownUpdate and
 * enableRetry. pollTimer is shared by startCountdown, onResult, onClick and onDestroy. Final
 * results come back from csmatTRA through onActivityResult, which hands a result to this screen's
 * caller and finishes.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout screen that lists the cart, sends the order, and can run a one-second countdown that
 * gates the resend button. Which request is in flight is tracked by phase, awaitingResult and
 * awaitingSubmit, and onResult checks them in that order.
 */
public class CheckoutActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

	private ListView listView;
	private TextView titleText;
	TextView statusText;
	ProgressBar progressBar;
	EditText inputField;
	Button actionButton;
	ItemAdapter adapter;
	long elapsedTicks;
	/**
	 * Device id from AppUtils2.deviceId. It is added to the query of every request this class
	 * sends.
	 */
	private String sessionId4;
	/**
	 * Set by a pay click. onResult clears it only after handleResponse accepts a reply, so a
	 * rejected reply leaves the next reply routed to the same branch.
	 */
	private boolean awaitingResult;
	private boolean awaitingSubmit;
	/**
	 * Holds the reply accepted in the awaitingResult branch of onResult. Both launches of csmatTRA
	 * pass it on as an extra.
	 */
	private String lastResponse;
	private String phase = StringTableDecoder.decodeString(8223);
	/**
	 * Starts false, so clicks on actionButton do nothing until enableRetry or a validated pay
	 * click sets it.
	 */
	boolean canRetry;
	JSONObject cartJson;
	/**
	 * Each resend click takes one. Starting at 3, clicks one to three send requests and bring it
	 * to 0, and a fourth click shows the notice dialog instead.
	 */
	private int retriesLeft = 3;
	private boolean pendingFlag = false;
	private boolean hasDetails = false;
	boolean defaultFlag = true;
	/**
	 * Created only by startCountdown, which onCreate calls only when hasDetails is true. The
	 * hasDetails pay branch is reached only after that.
	 */
	Timer pollTimer;

	// Called from the countdown task to update the UI on the main thread.
	static void postCountdownUpdate(CheckoutActivity activity, int tick, boolean finished) {
		// The Timer runs its tasks on its own background thread, and Android views may only be
		// changed from the main thread.
		activity.runOnUiThread(new CountdownTickRunnableC(activity, finished, tick));
	}

	// Called from the countdown task once the resend button may be used again.
	static boolean enableRetry(CheckoutActivity activity) {
		activity.canRetry = true;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.h9);

		LinearLayout detailsLayout = (LinearLayout) findViewById(R.id.oe);
		((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(8224));
		sessionId4 = AppUtils2.deviceId(this);
		titleText = (TextView) findViewById(R.id.a39);
		statusText = (TextView) findViewById(R.id.ez);
		listView = (ListView) findViewById(R.id.pq);

		// Each cart element adds exactly one entry to each of the four lists, so one position
		// names the same item in all of them. ItemAdapter relies on that.
		ArrayList<String> itemTitles = new ArrayList();
		ArrayList<String> itemStatuses = new ArrayList();
		ArrayList<String> itemSubtitles = new ArrayList();
		ArrayList<String> itemAmounts = new ArrayList();

		getIntent().getExtras().getStringArrayList(StringTableDecoder.decodeString(8230));

		Bundle b = getIntent().getExtras();
		JSONObject j;
		
		// A JSONException in parsing or in the loop lands in the catch below. No adapter is then
		// set, so the list shows nothing.
		try {
			j = new JSONObject(b.getString(StringTableDecoder.decodeString(8231)));
			JSONArray cart = new JSONArray(j.getString(StringTableDecoder.decodeString(8232)));
			JSONArray prod = new JSONArray(j.getString(StringTableDecoder.decodeString(8233)));
			StringTableDecoder.decodeString(8234);
			StringTableDecoder.decodeString(8235);
			
			// cart and prod are read with the same index, so prod needs at least as many entries
			// as cart.
			for (int i = 0; i < cart.length(); ++i) {

				JSONArray jsonCart;
				jsonCart = cart.getJSONArray(i);
				String itemState = null;

				// Each cart element is a JSONArray of objects. Without the key in the matching
				// prod entry, objects 0, 1 and 2 give the title, amount and state, and the
				// subtitle is a fixed string. With the key, objects 1, 2 and 3 are used and the
				// subtitle comes from prod.
				if(!prod.getJSONObject(i).has(StringTableDecoder.decodeString(8236))){
					itemTitles.add(jsonCart.getJSONObject(0).getString(StringTableDecoder.decodeString(8237)));
					itemSubtitles.add(StringTableDecoder.decodeString(8238));
					itemAmounts.add(jsonCart.getJSONObject(1).getString(StringTableDecoder.decodeString(8239)));
					itemState = jsonCart.getJSONObject(2).getString(StringTableDecoder.decodeString(8240));
					// The state is swapped for a fixed string when a field of object 2 matches a
					// fixed value. Both branches test object 2.
					if (jsonCart.getJSONObject(2).getString(StringTableDecoder.decodeString(8241)).equals(StringTableDecoder.decodeString(8242))) {
						itemState = StringTableDecoder.decodeString(8243);
					}
				} else {
					itemSubtitles.add(prod.getJSONObject(i).getString(StringTableDecoder.decodeString(8244)));
					itemTitles.add(jsonCart.getJSONObject(1).getString(StringTableDecoder.decodeString(8245)));
					itemAmounts.add(jsonCart.getJSONObject(2).getString(StringTableDecoder.decodeString(8246)));
					itemState = jsonCart.getJSONObject(3).getString(StringTableDecoder.decodeString(8247));
					if (jsonCart.getJSONObject(2).getString(StringTableDecoder.decodeString(8248)).equals(StringTableDecoder.decodeString(8249))) {
						itemState = StringTableDecoder.decodeString(8250);
					}
				}
				itemStatuses.add(itemState);
			}

			adapter = new ItemAdapter(this, itemTitles, itemSubtitles, itemStatuses, itemAmounts);
			listView.setAdapter(adapter);
			
		} catch (JSONException e) {

			e.printStackTrace();
		}

		// String.valueOf turns a missing extra into the text "null" instead of throwing.
		titleText.setText(String.valueOf(getIntent().getExtras().getString(StringTableDecoder.decodeString(8225))));

		actionButton = (Button) findViewById(R.id.u4);
		actionButton.setOnClickListener(this);

		Button cancelButton = (Button) findViewById(R.id.dn);
		cancelButton.setOnClickListener(this);

		Button payButton = (Button) findViewById(R.id.u0);
		payButton.setOnClickListener(this);

		inputField = (EditText) findViewById(R.id.u5);

		progressBar = (ProgressBar) findViewById(R.id.w5);
		Bundle extras = getIntent().getExtras();
		// Parsed apart from the list above, so a failure here leaves the list in place. On failure
		// cartJson stays null and hasDetails stays false.
		try {
			cartJson = new JSONObject(extras.getString(StringTableDecoder.decodeString(8226)));

			JSONObject jsonObj2 = new JSONObject(extras.getString(StringTableDecoder.decodeString(8227)));
			if (jsonObj2.has(StringTableDecoder.decodeString(8228))) {
				hasDetails = true;
				detailsLayout.setVisibility(View.VISIBLE);
				actionButton.setVisibility(View.VISIBLE);
				statusText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (hasDetails) {
			statusText.setText(StringTableDecoder.decodeString(8229));
			startCountdown();
		}

	}

	public final void startCountdown() {
		CountdownTimerTaskC timerTask = new CountdownTimerTaskC(this);
		pollTimer = new Timer();
		// The first run comes after 1000 ms, then one run every 1000 ms. At a fixed rate, a late
		// run is followed by quicker ones to keep the average. A cancelled Timer cannot schedule
		// again, so each call makes a new one.
		pollTimer.scheduleAtFixedRate(timerTask, 1000L, 1000L);
	}

	@Override
	public final void onResult(Object ... params) {
		JSONObject resultObj;
		Integer requestType = 0;
		// params[0] must be the reply String, or the cast throws ClassCastException.
		String rawResult = (String) params[0];
		StringTableDecoder.decodeString(8283);
		// The input field is cleared on every reply, whichever branch handles it.
		inputField.setText(StringTableDecoder.decodeString(8284));

		if (phase.equals(StringTableDecoder.decodeString(8285))) {
			// On a rejected reply nothing changes and the running countdown keeps going.
			if (AppUtils2.handleResponseAlt(rawResult, this)) {

				// The running countdown is stopped and purged before startCountdown starts a fresh
				// one. canRetry is set to false, so resend stays disabled until the new countdown
				// enables it again.
				pollTimer.cancel();
				pollTimer.purge();
				canRetry = false;
				// The hw/fm pair marks resend as disabled. The pay branch of onClick uses hx/fl
				// when it enables resend.
				actionButton.setBackground(getResources().getDrawable(R.drawable.hw));
				actionButton.setTextColor(getResources().getColor(R.color.fm));
				elapsedTicks = 0;
				startCountdown();
			}
		} else if (awaitingResult) {
			if (AppUtils2.handleResponse(rawResult, this)) {
				lastResponse = rawResult;
				String.valueOf(getIntent().getExtras().getBoolean(StringTableDecoder.decodeString(8286)));
				// String.valueOf of a boolean gives "true" or "false", and a missing key reads as
				// false, so directPayFlag is always one of those two strings.
				String directPayFlag = String.valueOf(getIntent().getExtras().getBoolean(StringTableDecoder.decodeString(8287)));
				StringTableDecoder.decodeString(8288);
				StringTableDecoder.decodeString(8289);

				if (directPayFlag.equals(StringTableDecoder.decodeString(8290))) {

					try {
						JSONObject payload = new JSONObject();

						StringTableDecoder.decodeString(8291);
						getIntent().getExtras().getString(StringTableDecoder.decodeString(8292));
						payload.put(StringTableDecoder.decodeString(8293), getIntent().getExtras().getString(StringTableDecoder.decodeString(8294)));

						// The payload JSON is URL-encoded into the query. Setting awaitingSubmit
						// below routes this request's reply to the third branch.
						new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(8295) + timeoutMinutes
								+ StringTableDecoder.decodeString(8296) + sessionId + StringTableDecoder.decodeString(8297) + this.sessionId4
								+ StringTableDecoder.decodeString(8298) + URLEncoder.encode(payload.toString(), StringTableDecoder.decodeString(8299)), requestType);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					awaitingSubmit = true;
				} else {
					// Otherwise csmatTRA starts with the accepted reply under request code 1,
					// which onActivityResult checks.
					Intent intent = new Intent(this, csmatTRA.class);
					intent.putExtra(StringTableDecoder.decodeString(8300), lastResponse);
					startActivityForResult(intent, 1);
				}
				this.awaitingResult = false;
			}
		} else if (awaitingSubmit) {
			if (AppUtils2.handleResponseAlt(rawResult, this)){
				try {
					resultObj = new JSONObject(rawResult);
					JSONArray orderLines = new JSONArray();
					JSONObject orderItem = new JSONObject();
					JSONObject orderData = new JSONObject();

					// Builds one order line per entry of a string-list extra. Two other list
					// extras are read at the same i, so they must be at least as long. Example: a
					// 2-entry list yields orderLines with two objects, each with the same field
					// copied from resultObj.
					for (int i = 0; i < getIntent().getExtras().getStringArrayList(StringTableDecoder.decodeString(8301)).size(); ++i) {
						orderItem.put(StringTableDecoder.decodeString(8302), resultObj.getString(StringTableDecoder.decodeString(8303)));
						orderItem.put(StringTableDecoder.decodeString(8304), getIntent().getExtras().getStringArrayList(StringTableDecoder.decodeString(8305)).get(i));
						orderItem.put(StringTableDecoder.decodeString(8306), getIntent().getExtras().getStringArrayList(StringTableDecoder.decodeString(8307)).get(i));
						orderLines.put(orderItem);
						// JSONArray.put keeps the object reference. Reusing one object would make
						// every line the same object.
						orderItem = new JSONObject();
						StringTableDecoder.decodeString(8308);
					}

					orderData.put(StringTableDecoder.decodeString(8309), orderLines);
					new RequestTask(this, this).execute(new ServerConfig().apiHost
							+ StringTableDecoder.decodeString(8310)
							+ timeoutMinutes + StringTableDecoder.decodeString(8311) + sessionId + StringTableDecoder.decodeString(8312)
							+ this.sessionId4 + StringTableDecoder.decodeString(8313) + URLEncoder.encode(orderData.toString(), StringTableDecoder.decodeString(8314)), requestType);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				awaitingSubmit = false;
			}
			// lastResponse here is the reply kept by the awaitingResult branch, not the reply this
			// branch just received.
			Intent intent = new Intent(this, csmatTRA.class);
			intent.putExtra(StringTableDecoder.decodeString(8315), lastResponse);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 matches the startActivityForResult calls above. A result that has neither
		// extra is ignored, and this screen stays open.
		if (resultCode == RESULT_OK && requestCode == 1) {
			StringTableDecoder.decodeString(8275);
			StringTableDecoder.decodeString(8276);
			if (data != null && data.getExtras() != null) {
				// The first extra is checked before the second, so when both are present only the
				// first branch runs. Each branch hands a fixed extra back to the caller and closes
				// this screen.
				if (data.getExtras().getString(StringTableDecoder.decodeString(8277)) != null) {
					Intent intent = new Intent();
					intent.putExtra(StringTableDecoder.decodeString(8278), StringTableDecoder.decodeString(8279));
					setResult(RESULT_OK, intent);
					finish();
				} else if (data.getExtras().getString(StringTableDecoder.decodeString(8280)) != null) {
					Intent intent = new Intent();
					intent.putExtra(StringTableDecoder.decodeString(8281), StringTableDecoder.decodeString(8282));
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		String servicePath;
		StringBuilder sb;
		Integer requestType = 0;
		if (v.getId() == R.id.u4 && canRetry) {
			// When no retries are left, only the notice is shown and no request is sent.
			if (retriesLeft == 0) {
				NoticeDialog dialog = new NoticeDialog(this);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				dialog.titleText.setText(StringTableDecoder.decodeString(8251));
				dialog.messageText.setText(StringTableDecoder.decodeString(8252));
			} else {
				--retriesLeft;
				// Changes phase so that the reply to this request is routed to the first branch of
				// onResult.
				phase = StringTableDecoder.decodeString(8253);

				// The query carries the device id plus the timestamp and language held by the
				// SessionManager singleton.
				new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(8254) + sessionId4 + StringTableDecoder.decodeString(8255)
						+ SessionManager.getInstance().getTimestamp()
						+ StringTableDecoder.decodeString(8256) + SessionManager.getInstance().getLanguage(), requestType);
			}
		} else if (v.getId() == R.id.u0 && hasDetails) {

			// With details, pay needs input that InputValidator accepts. Otherwise a notice is
			// shown and nothing is sent.
			if (InputValidator.isValid(inputField.getText().toString())) {
				awaitingResult = true;
				// Stopping the countdown and setting canRetry to true lets resend be pressed at
				// once. The hx/fl style shows that state.
				pollTimer.cancel();
				pollTimer.purge();
				canRetry = true;
				actionButton.setBackground(getResources().getDrawable(R.drawable.hx));
				actionButton.setTextColor(getResources().getColor(R.color.fl));
				servicePath = StringTableDecoder.decodeString(8259);
				sb = new StringBuilder();

				try {

					JSONArray orderArray = cartJson.getJSONArray(StringTableDecoder.decodeString(8260));
					StringTableDecoder.decodeString(8261);
					// The input text is trimmed before it goes into the query. The order array
					// from cartJson is URL-encoded.
					sb.append(new ServerConfig().apiHost).append(servicePath).append(StringTableDecoder.decodeString(8262)).append(timeoutMinutes)
							.append(StringTableDecoder.decodeString(8263)).append(sessionId).append(StringTableDecoder.decodeString(8264)).append(this.sessionId4)
							.append(StringTableDecoder.decodeString(8265)).append(inputField.getText().toString().trim()).append(StringTableDecoder.decodeString(8266))
							.append(URLEncoder.encode(orderArray.toString(), StringTableDecoder.decodeString(8267)));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				new RequestTask(this, this).execute(sb.toString(), requestType);
			} else {
				NoticeDialog dialog = new NoticeDialog(this);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				dialog.titleText.setText(StringTableDecoder.decodeString(8257));
				dialog.messageText.setText(StringTableDecoder.decodeString(8258));
			}
		} else if (v.getId() == R.id.u0 && !hasDetails) {
			// Without details no input is read and the countdown is not touched. The query puts
			// sessionId4 before sessionId, the reverse of the branch above.
			awaitingResult = true;
			servicePath = StringTableDecoder.decodeString(8268);
			sb = new StringBuilder();

			try {
				JSONArray orderArray = cartJson.getJSONArray(StringTableDecoder.decodeString(8269));
				sb.append(new ServerConfig().apiHost).append(servicePath).append(StringTableDecoder.decodeString(8270)).append(timeoutMinutes).append(StringTableDecoder.decodeString(8271))
						.append(this.sessionId4).append(StringTableDecoder.decodeString(8272)).append(sessionId).append(StringTableDecoder.decodeString(8273))
						.append(URLEncoder.encode(orderArray.toString(), StringTableDecoder.decodeString(8274)));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			new RequestTask(this, this).execute(sb.toString(), requestType);
		} else if (v.getId() == R.id.dn) {
			onBackPressed();
		}
	}

	final class ItemAdapter extends ArrayAdapter<String> {

		private final java.util.ArrayList<String> titles;
		private final java.util.ArrayList<String> subtitles;
		private final java.util.ArrayList<String> statuses;
		private final java.util.ArrayList<String> amounts;
		private final Activity activity;

		public ItemAdapter(Activity context, java.util.ArrayList<String> titleList, java.util.ArrayList<String> subtitleList, java.util.ArrayList<String> statusList, java.util.ArrayList<String> amountList) {
			// The title list backs the adapter, so getCount follows its size, and the other three
			// lists are read at the same position.
			super(context, R.layout.d8, titleList);
			this.activity = context;
			this.titles = titleList;
			this.subtitles = subtitleList;
			this.statuses = statusList;
			this.amounts = amountList;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and fills its four views from the lists at
			// position.
			View rowView = activity.getLayoutInflater().inflate(R.layout.d8, null, true);

			TextView titleView = (TextView) rowView.findViewById(R.id.ss);
			TextView subtitleView = (TextView) rowView.findViewById(R.id.sj);
			TextView statusView = (TextView) rowView.findViewById(R.id.mh);
			TextView amountView = (TextView) rowView.findViewById(R.id.t_);

			titleView.setText(this.titles.get(position));
			subtitleView.setText(this.subtitles.get(position));
			statusView.setText(this.statuses.get(position));
			amountView.setText(this.amounts.get(position));
			return rowView;
		}
	}

	@Override
	protected void onDestroy() {
		// pollTimer is null when the screen never had details. Cancelling ends the timer thread
		// and drops scheduled countdown runs once the activity is gone.
		if (pollTimer != null) {
			pollTimer.cancel();
		}
		super.onDestroy();
	}
}
