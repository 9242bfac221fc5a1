/*
 * Watches MemberFormActivity's ID number field on each change. At 16 trimmed characters it picks
 * the ID type spinner entry and locks the spinner. When the number equals one decoded value, it
 * clears the errors on six fields.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Spinner;

final class CodeTextWatcher implements TextWatcher {

	final MemberFormActivity owner;

	CodeTextWatcher(MemberFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// no-op
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (owner.idNumberField.getText().toString().trim().length() == 16) {
			// Characters 7 and 8 are read as an integer, so 1234567890123456 gives 78; a non-digit
			// there makes Integer.valueOf throw.
			int type = Integer.valueOf(owner.idNumberField.getText().toString().trim().substring(6, 8));
			// Values above 40 pick one decoded entry and any other value picks the other.
			if (type > 40) {
				owner.idTypeSpinner.setSelection(owner.idTypeAdapter.getPosition(io.codec.StringTableDecoder.decodeString(408)));
			} else {
				owner.idTypeSpinner.setSelection(owner.idTypeAdapter.getPosition(io.codec.StringTableDecoder.decodeString(409)));
			}
			// The spinner stays disabled until the length is no longer 16.
			owner.idTypeSpinner.setEnabled(false);
		} else {
			owner.idTypeSpinner.setEnabled(true);
		}

		if (io.codec.StringTableDecoder.decodeString(410)
				.equals(owner.idNumberField.getText().toString().trim())) {
			owner.districtField.setError(null);
			owner.addressField.setError(null);
			owner.spouseNameField.setError(null);
			owner.fatherNameField.setError(null);
			owner.motherNameField.setError(null);
			owner.idPhotoNameView.setError(null);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// no-op
	}
}
