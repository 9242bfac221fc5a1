/*
 * Shows transaction details passed in as a JSON string extra and, when that JSON has a certain
 * key, also shows a code entry area with a resend button and a one-second countdown. Button clicks
 * build request URLs from the server host, the device id and session values, then send them
 * through RequestTask with this activity as the callback. Each click sets the mode field first,
 * and onResult branches on it. A resend response restarts the countdown. A confirm response opens
 * TransactionResultActivity, and that screen's result is passed on to this activity's caller.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.MessageDialog;
import com.renlara.mb.util.ServerConfig;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.InputValidator;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerifyActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
	
	/**
	 * Bound in onCreate to the view whose clicks take the resend branch of onClick.
	 */
	Button resendButton;
	
	Timer countdownTimer;
	
	/**
	 * Gates the resend branch of onClick. Cleared after an accepted resend response and set when a
	 * code is submitted.
	 */
	boolean resendEnabled;
	
	/**
	 * Set to zero in onResult just before the countdown restarts.
	 */
	long elapsed;

	EditText codeField;
	
	ProgressBar progressBar;
	
	TextView countdownLabel;
	
	private String amountRaw;
	/**
	 * Decremented before each resend request, so counting 3, 2, 1, 0 lets three resends go out and
	 * the fourth click only shows a dialog.
	 */
	private int attemptsLeft = 3;
	/**
	 * Set by each click branch before its request; onResult reads it to tell a resend response
	 * from a confirm response.
	 */
	private String mode;
	/**
	 * Chooses between the two confirm branches of onClick and decides in onCreate whether the code
	 * area and countdown appear.
	 */
	private boolean needsOtp = false;
	
	/**
	 * The first tick comes after one second, then one per second. Each call makes a new Timer, so
	 * callers cancel the old one first, as onResult does; otherwise two timers would tick.
	 */
	public final void startCountdown() {
		TmcaCountdownTask task = new TmcaCountdownTask(this);
		countdownTimer = new Timer();
		countdownTimer.scheduleAtFixedRate(task, 1000, 1000);
	}
	
	// Posts a countdown update to the UI thread; called by the countdown task
	void updateCountdown(int remaining, boolean finished) {
		// Timer runs its task on its own background thread, so the view update is handed to the UI
		// thread.
		runOnUiThread(new TmcaCountdownUpdater(this, finished, remaining));
	}
	
	@Override
	public final void onResult(Object... params) {
		
		// The response text is the first callback argument.
		String result = (String) params[0];
		
		StringTableDecoder.decodeString(8978);
		
		codeField.setText(StringTableDecoder.decodeString(8979));
		
		if(mode.equals(StringTableDecoder.decodeString(8980))) {
			
			// Only an accepted response restarts the countdown; otherwise the old timer keeps
			// running.
			if(AppUtils2.handleResponseAlt(result, this)) {				
				// Cancel and purge the running timer before startCountdown, so only one timer
				// ticks.
				countdownTimer.cancel();
				countdownTimer.purge();
				
				resendEnabled = false;
				
				//Mengubah warna dan background button
				resendButton.setBackground(getResources().getDrawable(R.drawable.hw));
				resendButton.setTextColor(getResources().getColor(R.color.fm));
				
				elapsed = 0;
				
				startCountdown();
			}
			
			// Returning here keeps a resend response from ever opening the result screen.
			return;
		}
		
		if(AppUtils2.handleResponseAlt(result, this)) {
			Intent intent2 = new Intent(this, TransactionResultActivity.class);
			intent2.putExtra(StringTableDecoder.decodeString(8981), result);
			intent2.putExtra(StringTableDecoder.decodeString(8982), true);
			// Request code 1 is the only one onActivityResult acts on.
			startActivityForResult(intent2, 1);					
		}
	}		
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results with any other code, or not RESULT_OK, leave this activity open.
		if (resultCode == RESULT_OK && requestCode == 1) {

			StringTableDecoder.decodeString(8970);
			StringTableDecoder.decodeString(8971);
			
			if(data != null && data.getExtras() != null) {
				
				// Two extra keys are checked in order. The first non-null one sets a fixed result
				// extra and finishes. If neither is present, nothing happens.
				if(data.getExtras().getString(StringTableDecoder.decodeString(8972)) != null) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra(StringTableDecoder.decodeString(8973), StringTableDecoder.decodeString(8974));
					setResult(RESULT_OK, resultIntent);
					finish();
	
				} else	if(data.getExtras().getString(StringTableDecoder.decodeString(8975)) != null) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra(StringTableDecoder.decodeString(8976), StringTableDecoder.decodeString(8977));
					setResult(RESULT_OK, resultIntent);
					finish();
				}
			}
		}
	}	
	
	/**
	 * Parsed in onCreate; its string form is URL-encoded into both confirm requests.
	 */
	private JSONObject detailsJson;
	
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.u4 && resendEnabled) {
			if(attemptsLeft==0) {
				MessageDialog dialog = new MessageDialog(this);
				android.view.Window window = dialog.getWindow();
				window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.show();
				
				dialog.titleText.setText(StringTableDecoder.decodeString(8947));
				dialog.messageText.setText(StringTableDecoder.decodeString(8948));
				return;
			}
			
			// The attempt is used up before the request is sent, whether or not it succeeds.
			attemptsLeft--;
			
			mode = StringTableDecoder.decodeString(8949);
			String id = AppUtils2.deviceId(this);
			// Host, then fixed segments joined with the device id, the session timestamp and the
			// language.
			StringBuilder strb = new StringBuilder(new ServerConfig().apiHost).append(StringTableDecoder.decodeString(8950)).append(id).append(StringTableDecoder.decodeString(8951)).append(SessionManager.getInstance().getTimestamp()).append(StringTableDecoder.decodeString(8952)).append(SessionManager.getInstance().getLanguage());
			new RequestTask(this, this).execute(strb.toString(), 0);	
			
		} else 	if(v.getId() == R.id.u0 && needsOtp) {
			
			// An invalid code shows a dialog and sends nothing, and the countdown keeps running.
			if(!InputValidator.isValid(codeField.getText().toString())) {
				MessageDialog dialog = new MessageDialog(this);
				android.view.Window window = dialog.getWindow();
				window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.show();
				
				dialog.titleText.setText(StringTableDecoder.decodeString(8953));
				dialog.messageText.setText(StringTableDecoder.decodeString(8954));
				return;
			}
			
			mode = StringTableDecoder.decodeString(8955);
			
			// Submitting a code stops the countdown, enables resend and restyles the button.
			countdownTimer.cancel();
			countdownTimer.purge();
			
			resendEnabled = true;
			
			//Mengubah warna dan background button
			resendButton.setBackground(getResources().getDrawable(R.drawable.hx));
			resendButton.setTextColor(getResources().getColor(R.color.fl));
			
			StringBuilder strb = new StringBuilder();
			
			String id = AppUtils2.deviceId(this);
			
			try {
				// The typed code is trimmed, and the details JSON is URL-encoded with a charset
				// name from the table.
				strb.append(new ServerConfig().apiHost).append(StringTableDecoder.decodeString(8956)).append(StringTableDecoder.decodeString(8957)).append(id).append(StringTableDecoder.decodeString(8958)).append(this.timeoutMinutes).append(StringTableDecoder.decodeString(8959)).append(this.sessionId).append(StringTableDecoder.decodeString(8960)).append(codeField.getText().toString().trim()).append(StringTableDecoder.decodeString(8961)).append(URLEncoder.encode(detailsJson.toString(), StringTableDecoder.decodeString(8962)));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			new RequestTask(this, this).execute(strb.toString(), 0);
			
		} else 	if(v.getId() == R.id.u0 && !needsOtp) {
			
			// Same request as the confirm branch but without a code, and no timer is touched,
			// because onCreate never starts one when needsOtp is false.
			mode = StringTableDecoder.decodeString(8963);
			StringBuilder strb = new StringBuilder();
			
			String id = AppUtils2.deviceId(this);
						
			try {
				strb.append(new ServerConfig().apiHost).append(StringTableDecoder.decodeString(8964)).append(StringTableDecoder.decodeString(8965)).append(id).append(StringTableDecoder.decodeString(8966)).append(this.timeoutMinutes).append(StringTableDecoder.decodeString(8967)).append(this.sessionId).append(StringTableDecoder.decodeString(8968)).append(URLEncoder.encode(detailsJson.toString(), StringTableDecoder.decodeString(8969)));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			new RequestTask(this, this).execute(strb.toString(), 0);
			
		} else if(v.getId() == R.id.dn) {
			onBackPressed();
		}	
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		setContentView(R.layout.hb);
		
		TextView header = (TextView) findViewById(R.id.j7);
		header.setText(getResources().getString(R.string.k7));
		
		resendButton = (Button) findViewById(R.id.u4);
		resendButton.setOnClickListener(this);
		
		Button backButton = (Button) findViewById(R.id.dn);
		backButton.setOnClickListener(this);
		
		Button confirmButton = (Button) findViewById(R.id.u0);
		confirmButton.setOnClickListener(this);
		
		codeField = (EditText) findViewById(R.id.u5);
		
		countdownLabel = (TextView) findViewById(R.id.ez);
		
		progressBar = (ProgressBar) findViewById(R.id.w5);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.oe);
		
		Bundle extras = getIntent().getExtras();
				
		try {
			// If parsing or any lookup throws JSONException, the remaining views stay unset and
			// needsOtp stays false.
			detailsJson = new JSONObject(extras.getString(StringTableDecoder.decodeString(8934)));

			((TextView) findViewById(R.id.sk)).setText(detailsJson.getString(StringTableDecoder.decodeString(8935)));
			((TextView) findViewById(R.id.ao)).setText(detailsJson.getString(StringTableDecoder.decodeString(8936)));
			
			((TextView) findViewById(R.id.tb)).setText(StringTableDecoder.decodeString(8937) + CurrencyFormatter.format(new BigDecimal(detailsJson.getString(StringTableDecoder.decodeString(8938)))));

			// When this field contains the marker, an extra label and amount are shown. Only the
			// piece of the raw value before the first separator is parsed as BigDecimal and
			// formatted.
			if(detailsJson.getString(StringTableDecoder.decodeString(8939)).contains(StringTableDecoder.decodeString(8940))) {
				((TextView) findViewById(R.id.nc)).setVisibility(View.VISIBLE);
				
				amountRaw = detailsJson.getString(StringTableDecoder.decodeString(8941));
				String[] am = amountRaw.split(StringTableDecoder.decodeString(8942));
				TextView amount = (TextView) findViewById(R.id.dv);
				amount.setText(StringTableDecoder.decodeString(8943) + CurrencyFormatter.format(new BigDecimal(am[0])));
				amount.setVisibility(View.VISIBLE);
			}
			
			((TextView) findViewById(R.id.mi)).setText(detailsJson.getString(StringTableDecoder.decodeString(8944)));
			
			// Only the presence of the key matters, not its value.
			if(detailsJson.has(StringTableDecoder.decodeString(8945))) {
				needsOtp = true;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(needsOtp) {
			
			layout.setVisibility(View.VISIBLE);
			resendButton.setVisibility(View.VISIBLE);
			countdownLabel.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			
			countdownLabel.setText(StringTableDecoder.decodeString(8946));
			
			startCountdown();
		}
	}

	@Override
	protected void onDestroy() {
		// The timer is null if the countdown never started, so the check avoids a
		// NullPointerException. Cancelling stops further ticks after the activity is destroyed.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}
}
