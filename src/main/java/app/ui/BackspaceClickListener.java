package app.ui;

import android.view.View;
import android.widget.EditText;

/**
 * Clear key of csmappIOA's keypad: removes the last character of the code while the code field
 * has focus and holds text, and puts the cursor back at the end.
 */
final class BackspaceClickListener implements View.OnClickListener {
	final csmappIOA owner;

	BackspaceClickListener(csmappIOA activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View view) {
		EditText field = csmappIOA.pinField;
		if (field.hasFocus() && field.getText().length() > 0) {
			String text = field.getText().toString();
			field.setText(text.substring(0, text.length() - 1));
			field.setSelection(field.getText().length());
		}
	}
}
