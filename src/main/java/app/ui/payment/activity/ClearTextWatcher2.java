package app.ui.payment.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Keeps the view visible only while the watched text is non-empty.
 */
final class ClearTextWatcher2 implements TextWatcher {
    final PaymentSelectionInputActivity owner;
    final TextView view;

    ClearTextWatcher2(PaymentSelectionInputActivity owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
            this.view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.view.setVisibility(View.VISIBLE);
    }
}
