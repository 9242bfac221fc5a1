/*
 * Removes the last character from the shared static code input on each click, but only while that
 * field has focus and holds text, then moves the cursor to the new end of the text.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

final class BackspaceListener implements View.OnClickListener {

	final CodeEntryActivity	owner;

	BackspaceListener(CodeEntryActivity otpActivity) {
		owner = otpActivity;
	}

	@Override
	public final void onClick(View view) {
		// The non-empty check keeps the substring end from going negative; for example, "1234"
		// becomes "123" and the cursor moves to position 3.
		if (CodeEntryActivity.codeInput.hasFocus() && CodeEntryActivity.codeInput.getText().length() > 0) {
			EditText inputField = CodeEntryActivity.codeInput;
			String currentText = inputField.getText().toString();
			int newLength = CodeEntryActivity.codeInput.length() - 1;
			String trimmedText = currentText.substring(0, newLength);
			CodeEntryActivity.codeInput.setText(trimmedText);
			CodeEntryActivity.codeInput.setSelection(CodeEntryActivity.codeInput.getText().length());
		}
	}
}
