/*
 * Reacts to each edit of the NIK field by setting and locking the title spinner when the NIK
 * matches the birth date, and unlocking it otherwise. A NIK equal to one decoded entry also clears
 * the errors on three other fields.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import io.codec.StringTableDecoder;

final class IdInputTextWatcher implements TextWatcher {
    final PersonalFormActivity owner;

    IdInputTextWatcher(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The 16-character check runs before the substring calls that need it. NIK positions 8-9
        // must equal birthDateText positions 3-4, and NIK positions 10-11 must equal positions
        // 8-9, so 05-07-1990 gives 07 and 90.
        if (this.owner.validateBirthDate().equals(StringTableDecoder.decodeString(2085))
                && this.owner.birthDateText != null
                & this.owner.nikField.getText().toString().trim().length() == 16
                && this.owner.nikField.getText().toString().trim().substring(8, 10)
                        .equals(this.owner.birthDateText.substring(3, 5))
                && this.owner.nikField.getText().toString().trim().substring(10, 12)
                        .equals(this.owner.birthDateText.substring(8, 10))) {

            // Integer.valueOf throws if positions 6-7 are not digits.
            int day = Integer.valueOf(this.owner.nikField.getText().toString().trim().substring(6, 8));
            // Above 40 selects one decoded title, and 40 or below the other: 45 picks the first,
            // 12 the second.
            if (day > 40) {
                this.owner.titleSpinner.setSelection(
                        this.owner.titleAdapter.getPosition(StringTableDecoder.decodeString(2086)));
            } else {
                this.owner.titleSpinner.setSelection(
                        this.owner.titleAdapter.getPosition(StringTableDecoder.decodeString(2087)));
            }
            // Locked while the NIK matches; any later mismatch re-enables it in the else branch.
            this.owner.titleSpinner.setEnabled(false);
        } else {
            this.owner.titleSpinner.setEnabled(true);
        }

        // Checked on every edit, whichever branch ran above.
        if (StringTableDecoder.decodeString(2088).equals(
                this.owner.nikField.getText().toString().trim())) {
            this.owner.cityOtherField.setError(null);
            this.owner.dateField.setError(null);
            this.owner.occupationOtherField.setError(null);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
