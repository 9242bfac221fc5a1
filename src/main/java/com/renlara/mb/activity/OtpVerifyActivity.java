/*
 * Runs a two-stage verification for the phone number passed in the intent. Until onResult switches
 * to the code stage, submit checks and sends a four-character PIN; afterwards a six-character code
 * field is shown and the PIN field is locked. Every submit and resend builds a request URL and
 * runs a RequestTask with this activity as callback, and pendingAction records which request was
 * sent so that onResult can pick the follow-up. A Timer drives a countdown task that posts UI
 * updates through postCountdownUpdate and turns resending on through enableResend; accepted
 * replies restart it. Resends are capped by retriesLeft.
 */
package com.renlara.mb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.Callback;
import app.ui.IdleTimeoutActivity;
import app.ui.RequestTask;
import app.ui.SessionManager;

import com.renlara.mb.R;
import com.renlara.mb.component.FinishDialog;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.Timer;

public class OtpVerifyActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

	private TextView countdownText;
	private Button submitButton;
	private Button cancelButton;
	Button resendButton;
	private EditText phoneField;
	private EditText pinField;
	private EditText otpField;
	private View timerPanel;
	TextView titleText;
	ProgressBar progressBar;

	/**
	 * Set just before each request and compared in onResult to choose what to do with the reply.
	 */
	private String pendingAction;

	/**
	 * False until onResult enters the code stage. It decides whether submit checks the PIN or the
	 * code, and which resend branch runs.
	 */
	private boolean inCodeStage;
	/**
	 * Each resend tap that passes the checks uses one, so starting from 3 the fourth tap shows a
	 * notice instead of sending. It is reset to 3 when the code stage begins.
	 */
	private int retriesLeft = 3;

	// Called by the countdown task; runs the UI update on the main thread.
	static void postCountdownUpdate(OtpVerifyActivity activity, int remaining, boolean finished)
	{
		activity.runOnUiThread(new CountdownTickRunnable3(activity, finished, remaining));
	}

	// Called by the countdown task once resending becomes possible.
	static boolean enableResend(OtpVerifyActivity activity)
	{
		activity.canResend = true;
		return true;
	}

	/**
	 * Replaces the timer field without cancelling the old one, so callers cancel the previous
	 * Timer first. The task first runs one tickInterval2 after the call and then every
	 * tickInterval2.
	 */
	public final void startCountdown()
	{
		timer = new Timer();
		CountdownTask5 countdownTask = new CountdownTask5(this);
		timer.scheduleAtFixedRate(countdownTask, tickInterval2, tickInterval2);
	}

	@Override
	public final void onResult(Object... response)
	{
		String responseStr = (String) response[0];
		// Nothing below runs unless AppUtils2.handleResponseAlt accepts the reply.
		boolean isValid = AppUtils2.handleResponseAlt(responseStr, this);

		if (isValid)
		{

			if (pendingAction.equals(StringTableDecoder.decodeString(6911)))
			{

				SessionManager.getInstance().setTimezone(phoneField.getText().toString().trim());

				FinishDialog finishDialog = new FinishDialog(OtpVerifyActivity.this);
				finishDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				finishDialog.show();

				// The cancel flags are set after show(), leaving the close button as the way out;
				// its listener receives both this activity and the dialog.
				finishDialog.setCanceledOnTouchOutside(false);
				finishDialog.setCancelable(false);

				finishDialog.messageText.setText(getResources().getString(R.string.k0));

				finishDialog.closeButton.setOnClickListener(
					new DialogOkClickListener2(this, finishDialog));
			}

			// The !inCodeStage guard makes the switch happen once; a later matching reply in the
			// code stage does nothing here.
			if (pendingAction.equals(StringTableDecoder.decodeString(6912)) && !inCodeStage)
			{
				// Entering the code stage refills the resend allowance, so three resends are
				// available for the code however many were used before.
				retriesLeft = 3;
				inCodeStage = true;

				otpField.setVisibility(View.VISIBLE);
				otpField.requestFocus();

				pinField.setEnabled(false);

				countdownText.setVisibility(View.VISIBLE);
				timerPanel.setVisibility(View.VISIBLE);

				// The running Timer is cancelled before startCountdown replaces it; otherwise the
				// old task would keep ticking alongside the new one.
				timer.cancel();
				timer.purge();
				elapsed = 0;
				startCountdown();
			}

			if (pendingAction.equals(StringTableDecoder.decodeString(6913)) || pendingAction.equals(StringTableDecoder.decodeString(6914)))
			{
				timer.cancel();
				timer.purge();
				// Resending is turned off and the button restyled with the hw/fm pair; in this
				// file only enableResend sets canResend back to true.
				canResend = false;
				resendButton.setBackground(getResources().getDrawable(R.drawable.hw));
				resendButton.setTextColor(getResources().getColor(R.color.fm));
				elapsed = 0;
				startCountdown();
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A result under request code 1 is passed up with one of two markers, and this screen
		// closes; any other result is ignored.
		if (resultCode == RESULT_OK && requestCode == 1)
		{
			StringTableDecoder.decodeString(6915);
			StringTableDecoder.decodeString(6916);

			if (data != null)
			{
				if (data.getExtras() != null)
				{
					if (data.getExtras().getString(StringTableDecoder.decodeString(6917)) != null)
					{
						Intent resultIntent = new Intent();
						resultIntent.putExtra(StringTableDecoder.decodeString(6918), StringTableDecoder.decodeString(6919));
						setResult(RESULT_OK, resultIntent);
						finish();
					}
					else if (data.getExtras().getString(StringTableDecoder.decodeString(6920)) != null)
					{
						Intent resultIntent2 = new Intent();
						resultIntent2.putExtra(StringTableDecoder.decodeString(6921), StringTableDecoder.decodeString(6922));
						setResult(RESULT_OK, resultIntent2);
						finish();
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// Finishes directly, without the inherited back handling.
		finish();
	}

	@Override
	public void onClick(View view)
	{

		// The back and cancel buttons both leave through onBackPressed.
		if (view.getId() == R.id.b5 || view.getId() == R.id.dn)
		{
			onBackPressed();
		}

		else if (view.getId() == R.id.d0)
		{

			if (inCodeStage)
			{
				String otpString = otpField.getText().toString().trim();

				// Only the exact length is checked, after trimming: "12345" or "1234567" shows a
				// notice and sends nothing.
				if (otpString.length() != 6)
				{
					NoticeDialog noticeDialog = new NoticeDialog(OtpVerifyActivity.this);
					noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					noticeDialog.show();

					noticeDialog.titleText.setText(StringTableDecoder.decodeString(6879));
					noticeDialog.messageText.setText(StringTableDecoder.decodeString(6880));
					return;
				}

				// Recorded before sending so that onResult knows which request the reply belongs
				// to.
				pendingAction = StringTableDecoder.decodeString(6881);
				String deviceId = AppUtils2.deviceId(this);

				StringBuilder sb = new StringBuilder(new ServerConfig().apiHost);
				sb.append(StringTableDecoder.decodeString(6882));
				sb.append(deviceId);
				sb.append(StringTableDecoder.decodeString(6883));
				// timeoutMinutes and sessionId are not declared in this class; they are inherited.
				sb.append(timeoutMinutes);
				sb.append(StringTableDecoder.decodeString(6884));
				sb.append(sessionId);
				sb.append(StringTableDecoder.decodeString(6885));
				sb.append(otpField.getText().toString().trim());
				sb.append(StringTableDecoder.decodeString(6886));
				sb.append(phoneField.getText().toString().trim());
				sb.append(StringTableDecoder.decodeString(6887));
				sb.append(SessionManager.getInstance().getDateText());
				sb.append(StringTableDecoder.decodeString(6888));
				sb.append(Build.MODEL);
				RequestTask requestTask = new RequestTask(this, this);
				requestTask.execute(sb.toString(), 0);
			}
			else if (!inCodeStage)
			{
				String pinString = pinField.getText().toString().trim();

				// The PIN must be exactly four characters after trimming: " 1234 " passes, but
				// "123" does not.
				if (pinString.length() != 4)
				{
					NoticeDialog noticeDialog = new NoticeDialog(OtpVerifyActivity.this);
					noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					noticeDialog.show();

					noticeDialog.titleText.setText(StringTableDecoder.decodeString(6889));
					noticeDialog.messageText.setText(StringTableDecoder.decodeString(6890));
					return;
				}

				pendingAction = StringTableDecoder.decodeString(6891);
				String deviceId = AppUtils2.deviceId(this);

				StringBuilder sb = new StringBuilder(new ServerConfig().apiHost);
				sb.append(StringTableDecoder.decodeString(6892));
				sb.append(deviceId);
				sb.append(StringTableDecoder.decodeString(6893));
				sb.append(timeoutMinutes);
				sb.append(StringTableDecoder.decodeString(6894));
				sb.append(sessionId);
				sb.append(StringTableDecoder.decodeString(6895));
				sb.append(pinField.getText().toString().trim());
				sb.append(StringTableDecoder.decodeString(6896));
				sb.append(phoneField.getText().toString().trim());
				RequestTask requestTask = new RequestTask(this, this);
				requestTask.execute(sb.toString(), 0);
			}

		}

		else if (view.getId() == R.id.co && canResend && !inCodeStage)
		{
			// Reached only while canResend is true; otherwise a resend tap matches no branch and
			// does nothing. With no retries left, a notice is shown and nothing is sent.
			if (retriesLeft == 0)
			{
				NoticeDialog noticeDialog2 = new NoticeDialog(OtpVerifyActivity.this);
				noticeDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				noticeDialog2.show();
				noticeDialog2.titleText.setText(StringTableDecoder.decodeString(6897));
				noticeDialog2.messageText.setText(StringTableDecoder.decodeString(6898));

				return;
			}

			// The retry is used up when the request is sent, before any reply, so a rejected reply
			// still costs one.
			retriesLeft--;

			pendingAction = StringTableDecoder.decodeString(6899);
			String deviceId = AppUtils2.deviceId(this);

			StringBuilder sb = new StringBuilder(new ServerConfig().apiHost);
			sb.append(StringTableDecoder.decodeString(6900));
			sb.append(deviceId);
			sb.append(StringTableDecoder.decodeString(6901));
			sb.append(SessionManager.getInstance().getTimestamp());
			sb.append(StringTableDecoder.decodeString(6902));
			sb.append(SessionManager.getInstance().getLanguage());
			sb.append(StringTableDecoder.decodeString(6903));
			sb.append(phoneField.getText().toString().trim());
			RequestTask requestTask = new RequestTask(this, this);
			requestTask.execute(sb.toString(), 0);

		}

		else if (view.getId() == R.id.co && canResend && inCodeStage)
		{

			// Mirrors the branch above for the code stage, but with its own decoded path segments
			// and action value.
			if (retriesLeft == 0)
			{
				NoticeDialog noticeDialog2 = new NoticeDialog(OtpVerifyActivity.this);
				noticeDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				noticeDialog2.show();
				noticeDialog2.titleText.setText(StringTableDecoder.decodeString(6904));
				noticeDialog2.messageText.setText(StringTableDecoder.decodeString(6905));

				return;
			}

			retriesLeft--;

			pendingAction = StringTableDecoder.decodeString(6906);
			String deviceId = AppUtils2.deviceId(this);

			StringBuilder sb = new StringBuilder(new ServerConfig().apiHost);
			sb.append(StringTableDecoder.decodeString(6907));
			sb.append(deviceId);
			sb.append(StringTableDecoder.decodeString(6908));
			sb.append(SessionManager.getInstance().getTimestamp());
			sb.append(StringTableDecoder.decodeString(6909));
			sb.append(SessionManager.getInstance().getLanguage());
			sb.append(StringTableDecoder.decodeString(6910));
			sb.append(phoneField.getText().toString().trim());
			RequestTask requestTask = new RequestTask(this, this);
			requestTask.execute(sb.toString(), 0);

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		// The outer layout is set first and the inner form is inflated into the R.id.qb container,
		// so the findViewById calls below can reach views from both.
		setContentView(R.layout.as);

		LinearLayout contentLayout =
			(LinearLayout) findViewById(R.id.qb);
		contentLayout.addView(
			getLayoutInflater().inflate(R.layout.d9, null));

		TextView pageTitleText =
			(TextView) findViewById(R.id.j7);
		pageTitleText.setText(StringTableDecoder.decodeString(6876));

		countdownText = (TextView) findViewById(R.id.nf);

		Button backBtn =
			(Button) findViewById(R.id.b5);
		backBtn.setOnClickListener(this);

		submitButton =
			(Button) findViewById(R.id.d0);
		submitButton.setOnClickListener(this);

		cancelButton =
			(Button) findViewById(R.id.dn);
		cancelButton.setOnClickListener(this);

		resendButton =
			(Button) findViewById(R.id.co);
		resendButton.setOnClickListener(this);

		phoneField =
			(EditText) findViewById(R.id.te);
		Bundle extras = getIntent().getExtras();
		// The field is prefilled from the launching intent, and every request reads the number
		// back from the field, trimmed.
		phoneField.setText(extras.getString(StringTableDecoder.decodeString(6877)));

		pinField =
			(EditText) findViewById(R.id.mn);
		otpField =
			(EditText) findViewById(R.id.mm);

		timerPanel =
			(View) findViewById(R.id.a6d);

		titleText =
			(TextView) findViewById(R.id.ez);
		titleText.setText(StringTableDecoder.decodeString(6878));

		progressBar =
			(ProgressBar) findViewById(R.id.w5);

		// Starts in the PIN stage with the countdown already running, so resending stays
		// unavailable until enableResend is called.
		inCodeStage = false;
		startCountdown();
	}

	/**
	 * elapsed, canResend and timer are package-private, so the countdown task in this package can
	 * share them; this class only ever clears elapsed.
	 */
	long elapsed;
	boolean canResend;
	Timer timer;
	/**
	 * The countdown's delay and period, in milliseconds.
	 */
	long tickInterval2 = 1000;
	long timeout2 = 60000;

	@Override
	protected void onDestroy()
	{
		if (timer != null)
		{
			// Stops the countdown so that no task posts updates to a destroyed activity.
			timer.cancel();
		}
		super.onDestroy();
	}
}
