package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import io.codec.StringTableDecoder;

/**
 * A 16-character ID number fixes the title from its characters 7-8 (above 40 picks the first title
 * code) and locks the title spinner; any other length unlocks it.
 */
final class CardNumberWatcher implements TextWatcher {
    final csmaDSA owner;

    CardNumberWatcher(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String number = this.owner.idNumberField.getText().toString().trim();
        if (number.length() == 16) {
            // Non-digits at characters 7-8 throw NumberFormatException, as in the form's submit.
            int day = Integer.valueOf(number.substring(6, 8));
            if (day > 40) {
                this.owner.titleSpinner.setSelection(this.owner.titleAdapter.getPosition(StringTableDecoder.decodeString(2422)));
            } else {
                this.owner.titleSpinner.setSelection(this.owner.titleAdapter.getPosition(StringTableDecoder.decodeString(2423)));
            }
            this.owner.titleSpinner.setEnabled(false);
        } else {
            this.owner.titleSpinner.setEnabled(true);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
