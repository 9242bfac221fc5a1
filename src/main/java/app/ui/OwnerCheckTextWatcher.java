package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Ties optionToggle to typing in optionText.
 */
final class OwnerCheckTextWatcher implements TextWatcher {
    final csmaBPIA owner;

    OwnerCheckTextWatcher(final csmaBPIA owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Checks the toggle once optionText holds non-blank text; clearing the text never unchecks
        // it.
        if (this.owner.optionText.getText().toString().trim().length() > 0) {
            this.owner.optionToggle.setChecked(true);
        }
    }
}
