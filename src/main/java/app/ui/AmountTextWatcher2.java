/*
 * Text watcher that drives a companion view's visibility from a field's content: any edit shows
 * the view, and it is hidden again once the field is empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

final class AmountTextWatcher2 implements TextWatcher {
    final TransferFormActivity owner;
    final TextView view;

    AmountTextWatcher2(TransferFormActivity owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so nearby views do not
        // shift when the field is cleared.
        if (editable.length() <= 0) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // This runs before afterTextChanged for the same edit, so clearing the field sets VISIBLE
        // and then INVISIBLE.
        view.setVisibility(View.VISIBLE);
    }
}
