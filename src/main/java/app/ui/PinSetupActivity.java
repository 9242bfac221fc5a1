/*
 * Collects a new PIN, its confirmation and a code, and checks them in order. It then sends them,
 * with a reference value taken from the starting intent, to the server through RequestTask.
 * onResult shows a notice whose OK button gets a DialogBackListener. onBackPressed returns
 * RESULT_OK with an extra to the caller.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PinSetupActivity extends BaseActivity implements View.OnClickListener, Callback<Object> {
	private EditText pinInput;
	private EditText confirmPinInput;
	/**
	 * Each instance holds its own reference, set in onCreate.
	 */
	private EditText codeInput;

	/**
	 * URL-encodes with UTF-8, e.g. "a b&c" becomes "a+b%26c". A null value comes back as null, and
	 * StringBuilder.append then writes the four characters null. UTF-8 is always supported, so the
	 * checked exception is only rethrown unchecked.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public final void onResult(Object... args) {
		String response = (String) args[0];
		if (AppUtils2.handleResponseAlt(response, this)) {
			final NoticeDialog dialogInfo = new NoticeDialog(this);
			dialogInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogInfo.show();

			dialogInfo.titleText.setText(StringTableDecoder.decodeString(4310));
			dialogInfo.messageText.setText(StringTableDecoder.decodeString(4311));

			dialogInfo.okButton.setOnClickListener(new DialogBackListener(this, dialogInfo));
		}
	}

	@Override
	public void onBackPressed() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(StringTableDecoder.decodeString(4312), StringTableDecoder.decodeString(4313));
		// Back reports RESULT_OK with an extra rather than RESULT_CANCELED, so the caller must
		// decide by the extra, not the result code.
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			return;
		case R.id.d0:

			// The checks run in a fixed order and stop at the first failure, each with its own
			// notice: PIN validity, then confirmation equality, then code validity.
			if (!InputValidator.isValid(this.pinInput.getText().toString().trim())) {
				NoticeDialog dialogInfo = new NoticeDialog(this);
				dialogInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogInfo.show();
				dialogInfo.titleText.setText(StringTableDecoder.decodeString(4299));
				dialogInfo.messageText.setText(StringTableDecoder.decodeString(4300));
				return;
			}

			// Both sides are trimmed, so surrounding spaces do not cause a mismatch. The
			// confirmation is not validated on its own, but matching an accepted PIN covers it.
			if (!this.confirmPinInput.getText().toString().trim().equals(this.pinInput.getText().toString().trim())) {
				NoticeDialog dialogInfo = new NoticeDialog(this);
				dialogInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogInfo.show();
				dialogInfo.titleText.setText(StringTableDecoder.decodeString(4301));
				dialogInfo.messageText.setText(StringTableDecoder.decodeString(4302));
				return;
			}

			if (!InputValidator.isValid(this.codeInput.getText().toString().trim())) {
				NoticeDialog dialogInfo = new NoticeDialog(this);
				dialogInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogInfo.show();
				dialogInfo.titleText.setText(StringTableDecoder.decodeString(4303));
				dialogInfo.messageText.setText(StringTableDecoder.decodeString(4304));
				return;
			}

			// getExtras() is read directly, so this screen expects to be started with extras that
			// hold the reference value.
			String referenceValue = getIntent().getExtras().getString(StringTableDecoder.decodeString(4305));

			String deviceId = AppUtils2.deviceId(this);

			StringBuilder buf = new StringBuilder(new ServerConfig().apiHost);
			buf.append(StringTableDecoder.decodeString(4306));
			buf.append(deviceId);
			buf.append(StringTableDecoder.decodeString(4307));
			// The reference, PIN and code are encoded; the device id is appended as it is.
			buf.append(encodeParam(referenceValue));
			buf.append(StringTableDecoder.decodeString(4308));
			buf.append(encodeParam(this.pinInput.getText().toString().trim()));
			buf.append(StringTableDecoder.decodeString(4309));
			buf.append(encodeParam(this.codeInput.getText().toString().trim()));
			new RequestTask(this, this).execute(new Object[] { buf.toString(), Integer.valueOf(0) });

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g4);

		this.pinInput = ((EditText) findViewById(R.id.sq));
		this.confirmPinInput = ((EditText) findViewById(R.id.es));
		codeInput = ((EditText) findViewById(R.id.mm));
		((Button) findViewById(R.id.d0)).setOnClickListener(this);
	}
}
