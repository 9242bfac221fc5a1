/*
 * Collects a six-digit one-time code for a transaction described by a JSON payload passed in the
 * starting intent. onCreate fills the header from that payload and starts a one-second Timer
 * countdown. canResend gates the resend button, and each server request records requestType before
 * it is sent so onResult can tell a resend reply from a code-submission reply. A successful resend
 * restarts the countdown. Results from child activities started with request code 1 are forwarded
 * to this activity's caller before it finishes.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlara.mb.R;
import com.renlara.mb.component.FinishDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.net.URLEncoder;
import java.util.Timer;

public class OtpActivity extends IdleTimeoutActivity implements View.OnClickListener,
		Callback {
	private EditText codeInput;
	Button resendButton;
	ProgressBar progressBar;
	private String requestType;
	/**
	 * False until the countdown finishes; resend clicks are ignored while it is false.
	 */
	boolean canResend;
	Timer timer;
	long intervalMillis = 1000, timeoutMillis = 60000, remainingMillis;
	TextView hintView;
	/**
	 * Decremented on each accepted resend click before the request goes out, so the default of 3
	 * allows three resends and the fourth click shows an error dialog instead.
	 */
	private int retriesLeft = 3; // current attempts left
	private String payload; // JSON payload passed in by the caller

	// posts a countdown state update to the UI thread
	void postCountdownUpdate(int remaining, boolean finished) {
		// Timer ticks run on the Timer's background thread, so view changes are posted to the UI
		// thread here.
		runOnUiThread(new TimerUpdateRunnable(this, finished, remaining));
	}

	// The countdown's last tick (TimerUpdateRunnable) lets the code be sent again.
	void onCountdownFinished() {
		canResend = true;
	}

	public final void startCountdown() {
		// run the client countdown every 1s
		CountdownTask3 doAsynchronousTask = new CountdownTask3(
				OtpActivity.this);
		// A new Timer is created on each call because a cancelled java.util.Timer cannot schedule
		// further tasks.
		timer = new Timer();
		timer.scheduleAtFixedRate(doAsynchronousTask, intervalMillis,
				intervalMillis);
	}

	@Override
	public final void onResult(Object[] results) {
		// Only the first result element is read, as the raw response string; nothing below runs
		// unless handleResponseAlt accepts it.
		String result = (String) results[0];
		if (AppUtils2.handleResponseAlt(result, this)) {
			if (StringTableDecoder.decodeString(746).equals(requestType)) {
				// if successful, kill scheduler task
				timer.cancel();
				timer.purge();
				// disable resend button
				canResend = false;
				// Restyles the resend button as disabled; the canResend flag set above is what
				// actually blocks clicks until the new countdown finishes.
				resendButton.setBackground(getResources().getDrawable(
						R.drawable.hw));
				resendButton.setTextColor(getResources().getColor(R.color.fm));
				remainingMillis = 0;
				// restart the countdown
				startCountdown();
			} else if (StringTableDecoder.decodeString(747).equals(requestType)) {
				final FinishDialog dialog = new FinishDialog(OtpActivity.this);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.show();
				// The dialog cannot be dismissed by touching outside or pressing back, so leaving
				// it goes through the close button's FinishResultListener.
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.messageText.setText(getResources().getString(
						R.string.k1));
				dialog.closeButton.setOnClickListener(new FinishResultListener(
						OtpActivity.this, dialog));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//if called activity returns RESULT_OK
		if (RESULT_OK == resultCode && 1 == requestCode) {
			String action = StringTableDecoder.decodeString(748);
			String receipt = StringTableDecoder.decodeString(749);
			if (null != data && null != data.getExtras()) {
				if (null != data.getExtras().getString(
						StringTableDecoder.decodeString(750))) {
					// if the started activity reports back, setResult and finish.
					data = new Intent();
					data.putExtra(StringTableDecoder.decodeString(751), StringTableDecoder.decodeString(752));
					setResult(RESULT_OK, data);
					finish();
				} else if (null != data && null != data.getExtras() && null != data.getExtras().getString(StringTableDecoder.decodeString(753))) {
					data = new Intent();
					data.putExtra(StringTableDecoder.decodeString(754), StringTableDecoder.decodeString(755));
					setResult(RESULT_OK, data);
					finish();
				}
			}
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.b5 || v.getId() == R.id.dn) {
			onBackPressed();
		} else if (v.getId() == R.id.co && canResend) {
			if (0 == retriesLeft) {
				DialogHelper.showTextDialog(this, getResources().getString(
						R.string.fc), getResources().getString(R.string.d9));
				return;
			}
			--retriesLeft;
			// requestType is stored before the request is sent because onResult compares against
			// it to decide what the reply means.
			requestType = StringTableDecoder.decodeString(734);
			// call the server to resend OTP
			final String deviceId = AppUtils2.deviceId(this);
			final StringBuilder builder = new StringBuilder();
			builder.append(new ServerConfig().apiHost);
			builder.append(StringTableDecoder.decodeString(735));
			builder.append(deviceId);
			builder.append(StringTableDecoder.decodeString(736));
			builder.append(SessionManager.getInstance().getTimestamp());
			builder.append(StringTableDecoder.decodeString(737));
			builder.append(SessionManager.getInstance().getLanguage());
			(new RequestTask(OtpActivity.this, this)).execute(
					builder.toString(), 0);
		} else if (v.getId() == R.id.d0) {
			// isValid sees the untrimmed text while the length check trims it. For example, "
			// 123456 " must pass isValid as is, then counts as 6 characters.
			if (!InputValidator.isValid(codeInput.getText().toString())) {
				DialogHelper.showTextDialog(this,
						getResources().getString(R.string.fc),
						getResources().getString(R.string.cw));
				return;
			} else if (codeInput.getText().toString().trim().length() != 6) {
				DialogHelper.showTextDialog(this,
						getResources().getString(R.string.fc),
						getResources().getString(R.string.cx));
				return;
			}
			// set the request type for the code submission
			Log.e(StringTableDecoder.decodeString(738), payload);
			requestType = StringTableDecoder.decodeString(739);
			final String deviceId = AppUtils2.deviceId(this);
			final StringBuilder builder = new StringBuilder();
			// If URL-encoding the payload throws, the exception is only printed and the request
			// below is still sent with the URL built up to that point.
			try {

				builder.append(new ServerConfig().apiHost);
				builder.append(StringTableDecoder.decodeString(740));
				builder.append(deviceId);
				builder.append(StringTableDecoder.decodeString(741));
				// timeoutMinutes and sessionId are not declared in this class and are inherited
				// fields.
				builder.append(timeoutMinutes);
				builder.append(StringTableDecoder.decodeString(742));
				builder.append(sessionId);
				builder.append(StringTableDecoder.decodeString(743));
				builder.append(codeInput.getText().toString().trim());
				builder.append(StringTableDecoder.decodeString(744));
				builder.append(URLEncoder.encode(payload, StringTableDecoder.decodeString(745)));

			} catch (Exception e) {
				e.printStackTrace();
			}
			// send the entered code together with the payload

			(new RequestTask(OtpActivity.this, this)).execute(
					builder.toString(), 0);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aq);
		final LinearLayout container = (LinearLayout) (findViewById(R.id.qb));
		View childLayout = (getLayoutInflater()).inflate(R.layout.hz, null);
		container.addView(childLayout);

		final Gson gson = new Gson();
		// getExtras() is dereferenced without a check, so the starting intent must carry the
		// payload extra. Gson then maps it onto OtpResponse for the account number and name shown
		// below.
		payload = getIntent().getExtras().getString(StringTableDecoder.decodeString(756));
		final OtpResponse response = gson.fromJson(payload, OtpResponse.class);
		((TextView) (findViewById(R.id.j7))).setText(getResources().getString(
				R.string.k8));
		((TextView) (findViewById(R.id.a5z))).setText(response.getNoRek());
		((TextView) (findViewById(R.id.a5v)))
				.setText(response.getAccountName());
		((Button) (findViewById(R.id.b5))).setOnClickListener(this);
		((Button) (findViewById(R.id.d0))).setOnClickListener(this);
		((Button) (findViewById(R.id.dn))).setOnClickListener(this);
		resendButton = ((Button) (findViewById(R.id.co)));
		resendButton.setOnClickListener(this);
		progressBar = ((ProgressBar) (findViewById(R.id.w5)));
		hintView = ((TextView) (findViewById(R.id.ez)));
		hintView.setText(StringTableDecoder.decodeString(757));
		codeInput = ((EditText) (findViewById(R.id.mm)));
		// The countdown starts immediately, so resend stays disabled until the first countdown
		// finishes.
		startCountdown();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			// Stops the background ticks so they do not post updates to a destroyed activity.
			timer.cancel();
		}
		super.onDestroy();
	}
}
