package app.ui;

import android.view.View;
import android.widget.EditText;

final class BackspaceListener implements View.OnClickListener {

	final OtpVerifyActivity	owner;

	BackspaceListener(OtpVerifyActivity otpActivity) {
		owner = otpActivity;
	}

	@Override
	public final void onClick(View view) {
		// This acts only while the code field has focus and holds text, so substring never gets a
		// negative length.
		if (OtpVerifyActivity.codeInput.hasFocus() && OtpVerifyActivity.codeInput.getText().length() > 0) {
			EditText inputField = OtpVerifyActivity.codeInput;
			String currentText = inputField.getText().toString();
			// It always removes the last character, wherever the cursor is.
			int newLength = OtpVerifyActivity.codeInput.length() - 1;
			String trimmedText = currentText.substring(0, newLength);
			OtpVerifyActivity.codeInput.setText(trimmedText);
			// The cursor is put back at the end after setText.
			OtpVerifyActivity.codeInput.setSelection(OtpVerifyActivity.codeInput.getText().length());
		}
	}
}
