package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the owner's errorLabel visible only while the input is non-empty.
 */
final class PaymentTextWatcher implements TextWatcher {
    final FormItemActivity owner;

    PaymentTextWatcher(FormItemActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
            this.owner.errorLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.owner.errorLabel.setVisibility(View.VISIBLE);
    }
}
