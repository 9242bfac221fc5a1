package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the given view while the field is being edited and hides it again once the field becomes
 * empty.
 */
final class BpiaTextWatcher implements TextWatcher {
    final csmaBPIA owner;
    final TextView view;

    BpiaTextWatcher(csmaBPIA paymentFormActivity, TextView textView) {
        this.owner = paymentFormActivity;
        this.view = textView;
    }

    public final void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
            // INVISIBLE rather than GONE keeps the view's space in the layout, so nothing shifts.
            view.setVisibility(View.INVISIBLE);
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        view.setVisibility(View.VISIBLE);
    }
}
