/*
 * Collects an account number and a message, checks them against limits read from SessionManager,
 * and sends them to the server by appending them to a request URL run through RequestTask. The
 * activity is its own callback, so the response string arrives in onResult, where a shared handler
 * decides whether to show a completion notice. onCreate caps the message length, fills the counter
 * and limit texts and attaches a text watcher to the message field.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

public class ComplaintFormActivity extends IdleTimeoutActivity implements
		View.OnClickListener, Callback<Object> {
	/**
	 * Shows the trimmed message length against the message limit; first filled in onCreate.
	 */
	TextView counterText;
	TextView limitText;
	
	EditText accountInput;
	EditText messageInput;

	Button submitButton;

	@Override
	public final void onResult(Object... resultParams) {
		// The first callback parameter is taken as the response body; a value of another type
		// throws ClassCastException.
		final String responseData = (String) resultParams[0];
		// The completion notice appears only when the shared handler returns true.
		boolean finished = AppUtils2.handleResponseAlt(responseData, this);

		if (finished) {
			NoticeDialog statusNotice = new NoticeDialog(this);
			// A transparent window background leaves only the dialog's own layout visible.
			statusNotice.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
			statusNotice.show();
			statusNotice.titleText.setText(StringTableDecoder.decodeString(3337));
			statusNotice.messageText.setText(StringTableDecoder.decodeString(3338));
			statusNotice.okButton.setText(StringTableDecoder.decodeString(3339));
			// The OK button gets a listener holding both this activity and the dialog.
			statusNotice.okButton.setOnClickListener(new ConfirmClickListener(this, statusNotice));
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.b5) {
			onBackPressed();
		} else if (view.getId() == R.id.dj) {
			// The contact icon starts an intent with a fixed action and a URI built from a scheme
			// and a scheme-specific part, with no fragment.
			String schemeSpecificPart = StringTableDecoder.decodeString(3319);
			Intent intent = new Intent(StringTableDecoder.decodeString(3320), Uri.fromParts(StringTableDecoder.decodeString(3321), schemeSpecificPart, null));
			startActivity(intent);
		} else if (view.getId() == R.id.a0d) {
			// check if account number empty or not
			if (accountInput.getText().toString().trim().length() == 0) {
				// Each failed check shows a notice and returns, so the checks run in order: empty
				// account, empty message, account too short, account too long, and only the first
				// failure is reported.
				NoticeDialog statusNotice = new NoticeDialog(this);
				statusNotice.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
				statusNotice.show();
				statusNotice.titleText.setText(StringTableDecoder.decodeString(3322));
				statusNotice.messageText.setText(StringTableDecoder.decodeString(3323));
				return;
			}

			// check if complaint information empty or not
			if (messageInput.getText().toString().trim().length() == 0) {
				NoticeDialog statusNotice = new NoticeDialog(this);
				statusNotice.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
				statusNotice.show();
				statusNotice.titleText.setText(StringTableDecoder.decodeString(3324));
				statusNotice.messageText.setText(StringTableDecoder.decodeString(3325));
				return;
			}

			// check if account number length less than limit or not
			if (accountInput.getText().toString().trim().length() < SessionManager.getInstance().getSecondaryCount().intValue()) {
				NoticeDialog statusNotice = new NoticeDialog(this);
				statusNotice.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
				statusNotice.show();
				statusNotice.titleText.setText(StringTableDecoder.decodeString(3326));
				statusNotice.messageText.setText(StringTableDecoder.decodeString(3327) + SessionManager.getInstance().getSecondaryCount() + StringTableDecoder.decodeString(3328));
				return;
			}

			// check if account number length more than limit or not
			if (accountInput.getText().toString().trim().length() > SessionManager.getInstance().getPrimaryCount().intValue()) {
				NoticeDialog statusNotice = new NoticeDialog(this);
				statusNotice.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
				statusNotice.show();
				statusNotice.titleText.setText(StringTableDecoder.decodeString(3329));
				statusNotice.messageText.setText(StringTableDecoder.decodeString(3330) + SessionManager.getInstance().getPrimaryCount() + StringTableDecoder.decodeString(3331));
				return;
			}

			// The device id, the parent's timeout and session id, and both trimmed inputs all go
			// into the request.
			String deviceId = AppUtils2.deviceId(this);

			ServerConfig serverConfig = new ServerConfig();

			// The URL is the API host followed by fixed separators, each followed by one value in
			// turn, with the message placed last.
			String targetUrl = serverConfig.apiHost + StringTableDecoder.decodeString(3332) + String.valueOf(timeoutMinutes) + StringTableDecoder.decodeString(3333) + deviceId + StringTableDecoder.decodeString(3334) + this.sessionId + StringTableDecoder.decodeString(3335) + accountInput.getText().toString().trim() + StringTableDecoder.decodeString(3336) + messageInput.getText().toString().trim();
			
			// The activity is passed as both context and callback, so the response is delivered to
			// onResult.
			RequestTask requester = new RequestTask(this,  this);

			// Request service link
			requester.execute(targetUrl, Integer.valueOf(0));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aj);
		
		ImageView contactButton = (ImageView) findViewById(R.id.dj);
		contactButton.setOnClickListener(this);

		TextView headerView = (TextView) findViewById(R.id.j7);
		headerView.setText(StringTableDecoder.decodeString(3313));

		Button closeButton = (Button) findViewById(R.id.b5);
		closeButton.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.a0d);
		submitButton.setOnClickListener(this);

		accountInput = (EditText) findViewById(R.id.a0b);
		messageInput = (EditText) findViewById(R.id.v9);
		
		// The length filter stops input past the session's tertiary count; the same count is shown
		// in the counter text.
		messageInput.setFilters(new InputFilter[] {
			new InputFilter.LengthFilter(SessionManager.getInstance().getTertiaryCount())
		});

		counterText = (TextView) findViewById(R.id.gv);
		limitText = (TextView) findViewById(R.id.rv);

		// The counter starts from the trimmed length of whatever the field already holds.
		counterText.setText(StringTableDecoder.decodeString(3314) + messageInput.getText().toString().trim().length() + StringTableDecoder.decodeString(3315) + SessionManager.getInstance().getTertiaryCount() + StringTableDecoder.decodeString(3316));
		limitText.setText(StringTableDecoder.decodeString(3317) + SessionManager.getInstance().getQuaternaryCount() + StringTableDecoder.decodeString(3318));

		// The watcher receives the activity so it can reach the fields above.
		PriceTextWatcher priceTextWatcher = new PriceTextWatcher(this);
		messageInput.addTextChangedListener(priceTextWatcher);
	}
}
