/*
 * Confirms a payment from the JSON reply passed in by the previous screen. onCreate fills labels
 * and formatted amounts from that payload; when a particular key is present, it also shows an
 * input field, a resend button and a countdown. Submitting sends the payload URL-encoded, with the
 * typed input only in the timer case, and resending sends a separate request. Each request runs
 * through RequestTask with this activity as callback, and pendingAction tells onResult whether to
 * restart the countdown or open ResultActivity with the reply. Results from ResultActivity under
 * request code 1 are relayed to this screen's caller.
 */
package com.renlara.mb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object>
{
	/**
	 * Parsed once in onCreate; its full text is sent back on submit.
	 */
	private JSONObject payload;

	Button resendButton;
	/**
	 * Static, so every instance shares it and it points at the field of the most recently created
	 * one. onDestroy clears it only while it still belongs to the closing instance.
	 */
	static EditText inputField;
	TextView statusText;
	private LinearLayout detailsLayout;
	ProgressBar progressBar;
	/**
	 * Set only by the last check of the parse, so an exception anywhere earlier leaves it false.
	 * It decides whether the countdown runs and which submit branch is used.
	 */
	private boolean timerEnabled = false;
	private String pendingAction;
	/**
	 * Three resends per screen; tryUseRetry counts them down, and nothing in this class refills
	 * them.
	 */
	private int retriesLeft = 3;

	// Called by the timer task; runs the UI update on the main thread.
	static void postCountdownUpdate(PaymentConfirmActivity activity, int remaining, boolean finished)
	{
		activity.runOnUiThread(new TimerTickRunnable(activity, finished, remaining));
	}

	// Called by the timer task once resending becomes possible.
	static boolean enableResend(PaymentConfirmActivity activity)
	{
		activity.canResend = true;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ha);
		TextView pageTitle1 =
			(TextView) findViewById(R.id.j7);
		pageTitle1.setText(StringTableDecoder.decodeString(6925));
		resendButton =
			(Button) findViewById(R.id.u4);
		resendButton.setOnClickListener(this);
		Button cancelBtn =
			(Button) findViewById(R.id.dn);
		cancelBtn.setOnClickListener(this);
		Button submitBtn =
			(Button) findViewById(R.id.u0);
		submitBtn.setOnClickListener(this);
		inputField =
			(EditText) findViewById(R.id.u5);
		statusText =
			(TextView) findViewById(R.id.ez);
		progressBar =
			(ProgressBar) findViewById(R.id.w5);
		LinearLayout hiddenContainer =
			(LinearLayout) findViewById(R.id.oe);
		detailsLayout =
			(LinearLayout) findViewById(R.id.lk);
		Bundle extras = getIntent().getExtras();

		try
		{

			// A JSONException stops filling the screen at that point, and the views already set
			// keep their text.
			payload = new JSONObject(extras.getString(StringTableDecoder.decodeString(6926)));

			TextView accountLabelText =
				(TextView) findViewById(R.id.bf);
			// Joins the label from the intent, a decoded separator and a payload value.
			accountLabelText.setText(extras.getString(StringTableDecoder.decodeString(6927)) + StringTableDecoder.decodeString(6928) + payload.getString(StringTableDecoder.decodeString(6929)));

			TextView summaryText =
				(TextView) findViewById(R.id.sk);
			summaryText.setText(payload.getString(StringTableDecoder.decodeString(6930)));

			TextView detailsText =
				(TextView) findViewById(R.id.lj);
			// The details row keeps its layout visibility unless the payload has this key.
			if (payload.has(StringTableDecoder.decodeString(6931)))
			{
				detailsLayout.setVisibility(View.VISIBLE);
				detailsText.setText(payload.getString(StringTableDecoder.decodeString(6932)));
			}

			TextView dueAmountText =
				(TextView) findViewById(R.id.tb);
			// Amounts are parsed into BigDecimal from their string form, so "1500.50" reaches the
			// formatter as exactly 1500.50 without passing through a double.
			dueAmountText.setText(StringTableDecoder.decodeString(6933) + CurrencyFormatter.format(new BigDecimal(payload.getString(StringTableDecoder.decodeString(6934)))));

			TextView totalAmountText =
				(TextView) findViewById(R.id.h1);
			totalAmountText.setText(StringTableDecoder.decodeString(6935) + CurrencyFormatter.format(new BigDecimal(payload.getString(StringTableDecoder.decodeString(6936)))));

			TextView challengeLabel =
				(TextView) findViewById(R.id.mi);
			challengeLabel.setText(payload.getString(StringTableDecoder.decodeString(6937)));

			if (payload.has(StringTableDecoder.decodeString(6938)))
			{
				timerEnabled = true;
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The input area, resend button, status text and progress bar are shown, and the countdown
		// is started, only for payloads that carry the timer key.
		if (timerEnabled)
		{
			hiddenContainer.setVisibility(View.VISIBLE);
			resendButton.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			statusText.setText(StringTableDecoder.decodeString(6939));
			startCountdown();
		}
	}

	// Shows a notice and returns false when no retries are left; otherwise uses up one retry.
	private boolean tryUseRetry()
	{
		// With retriesLeft at 3, the first three calls return true and leave 2, 1 and 0; the
		// fourth shows the notice and returns false.
		if (retriesLeft == 0)
		{

			NoticeDialog noticeDialog2 = new NoticeDialog(PaymentConfirmActivity.this);
			noticeDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			noticeDialog2.show();
			noticeDialog2.titleText.setText(StringTableDecoder.decodeString(6940));
			noticeDialog2.messageText.setText(StringTableDecoder.decodeString(6941));

			return false;
		}
		retriesLeft--;
		return true;
	}

	@Override
	public void onClick(View view)
	{

		// Resend taps are ignored until enableResend has set canResend.
		if (view.getId() == R.id.u4 && canResend)
		{

			if (!tryUseRetry())
			{
				return;
			}

			pendingAction = StringTableDecoder.decodeString(6942);

			String deviceId = AppUtils2.deviceId(this);

			StringBuilder sb = new StringBuilder(new ServerConfig().apiHost);
			sb.append(StringTableDecoder.decodeString(6943));
			sb.append(deviceId);
			sb.append(StringTableDecoder.decodeString(6944));
			sb.append(SessionManager.getInstance().getTimestamp());
			sb.append(StringTableDecoder.decodeString(6945));
			sb.append(SessionManager.getInstance().getLanguage());
			RequestTask requestTask = new RequestTask(this, this);
			requestTask.execute(sb.toString(), 0);

		}

		else if (view.getId() == R.id.u0 && timerEnabled)
		{

			// InputValidator runs before anything else; a rejected value shows a notice, and the
			// countdown keeps running.
			if (!InputValidator.isValid(inputField.getText().toString()))
			{
				NoticeDialog noticeDialog = new NoticeDialog(PaymentConfirmActivity.this);
				noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				noticeDialog.show();

				noticeDialog.titleText.setText(StringTableDecoder.decodeString(6946));
				noticeDialog.messageText.setText(StringTableDecoder.decodeString(6947));

				return;
			}

			pendingAction = StringTableDecoder.decodeString(6948);

			// Submitting stops the countdown and marks resending as available with the hx/fl
			// styling, so the resend button responds while the reply is awaited.
			timer.cancel();
			timer.purge();

			canResend = true;
			resendButton.setBackground(getResources().getDrawable(R.drawable.hx));
			resendButton.setTextColor(getResources().getColor(R.color.fl));

			String deviceId = AppUtils2.deviceId(this);

			StringBuilder sb1 = new StringBuilder();
			try
			{

				sb1.append(new ServerConfig().apiHost);
				sb1.append(StringTableDecoder.decodeString(6949));
				sb1.append(StringTableDecoder.decodeString(6950));
				sb1.append(deviceId);
				sb1.append(StringTableDecoder.decodeString(6951));
				sb1.append(timeoutMinutes);
				sb1.append(StringTableDecoder.decodeString(6952));
				sb1.append(sessionId);
				sb1.append(StringTableDecoder.decodeString(6953));
				sb1.append(inputField.getText().toString().trim());
				sb1.append(StringTableDecoder.decodeString(6954));
				// The payload JSON is URL-encoded so that its characters do not break the
				// assembled URL.
				sb1.append(URLEncoder.encode(payload.toString(), StringTableDecoder.decodeString(6955)));
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}

			RequestTask requestTask = new RequestTask(this, this);
			requestTask.execute(sb1.toString(), 0);

		}

		else if (view.getId() == R.id.u0 && !timerEnabled)
		{

			// Without the timer key no input is collected, so this request carries only the
			// device, timeout, session and payload.
			pendingAction = StringTableDecoder.decodeString(6956);

			String deviceId = AppUtils2.deviceId(this);

			StringBuilder sb1 = new StringBuilder();
			try
			{

				sb1.append(new ServerConfig().apiHost);
				sb1.append(StringTableDecoder.decodeString(6957));
				sb1.append(StringTableDecoder.decodeString(6958));
				sb1.append(deviceId);
				sb1.append(StringTableDecoder.decodeString(6959));
				sb1.append(timeoutMinutes);
				sb1.append(StringTableDecoder.decodeString(6960));
				sb1.append(sessionId);
				sb1.append(StringTableDecoder.decodeString(6961));
				sb1.append(URLEncoder.encode(payload.toString(), StringTableDecoder.decodeString(6962)));
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}

			RequestTask requestTask = new RequestTask(this, this);
			requestTask.execute(sb1.toString(), 0);

		}

		else if (view.getId() == R.id.dn)
		{
			// Cancel leaves through the inherited back handling.
			onBackPressed();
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
			StringTableDecoder.decodeString(6963);
			StringTableDecoder.decodeString(6964);

			if (data != null)
			{
				if (data.getExtras() != null)
				{
					if (data.getExtras().getString(StringTableDecoder.decodeString(6965)) != null)
					{
						Intent resultIntent = new Intent();
						resultIntent.putExtra(StringTableDecoder.decodeString(6966), StringTableDecoder.decodeString(6967));
						setResult(RESULT_OK, resultIntent);
						finish();
					}
					else if (data.getExtras().getString(StringTableDecoder.decodeString(6968)) != null)
					{
						Intent resultIntent2 = new Intent();
						resultIntent2.putExtra(StringTableDecoder.decodeString(6969), StringTableDecoder.decodeString(6970));
						setResult(RESULT_OK, resultIntent2);
						finish();
					}
				}
			}
		}
	}

	long elapsed;
	Timer timer;

	/**
	 * Overwrites timer, so a running Timer must be cancelled first, as onResult does.
	 * ElapsedTimerTask first runs after one second and then every second.
	 */
	public final void startCountdown()
	{
		timer = new Timer();
		timer.scheduleAtFixedRate(
			new ElapsedTimerTask(this),
			1000,
			1000);
	}	

	@Override
	protected void onDestroy()
	{
		if (timer != null)
		{
			timer.cancel();
			timer.purge();
		}
		// A newer instance may already have replaced the static field, so the field is dropped
		// only if it belongs to this activity.
		if (inputField != null && inputField.getContext() == this)
		{
			inputField = null;
		}
		super.onDestroy();
	}

	/**
	 * Set true by enableResend and on submit; set false when an accepted resend reply restarts the
	 * countdown.
	 */
	boolean canResend;

	@Override
	public final void onResult(Object... response)
	{
		String responseStr = (String) response[0];

		// The input field is reset on every reply, before the reply is checked.
		inputField.setText(StringTableDecoder.decodeString(6971));

		// Replies to resends are checked with handleResponseAlt; every other reply is checked with
		// handleResponse.
		if (pendingAction.equals(StringTableDecoder.decodeString(6972)))
		{
			boolean isValid = AppUtils2.handleResponseAlt(responseStr, this);
			if (isValid)
			{

				// The old Timer is cancelled before startCountdown replaces it, so only one task
				// keeps ticking.
				timer.cancel();
				timer.purge();
				canResend = false;
				resendButton.setBackground(getResources().getDrawable(R.drawable.hw));
				resendButton.setTextColor(getResources().getColor(R.color.fm));
				elapsed = 0;
				startCountdown();
			}
		}
		else
		{
			boolean isValid = AppUtils2.handleResponse(responseStr, this);
			if (isValid)
			{
				Intent resultsIntent = new Intent(this, ResultActivity.class);
				resultsIntent.putExtra(StringTableDecoder.decodeString(6973), responseStr);
				resultsIntent.putExtra(StringTableDecoder.decodeString(6974), true);
				// Request code 1 matches the check in onActivityResult, which relays
				// ResultActivity's outcome.
				startActivityForResult(resultsIntent, 1);
			}
		}
	}

}
