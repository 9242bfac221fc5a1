/*
 * Shows the TextView given at construction whenever an edited field changes and hides it once the
 * field is empty, for fields on the TransferFormActivity.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

final class ViewVisibilityWatcher implements TextWatcher {
    final TransferFormActivity activity;
    final TextView view;

    ViewVisibilityWatcher(TransferFormActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Android calls this after onTextChanged for the same edit, so clearing "12" to "" first
        // shows the view and then hides it here; non-empty text leaves it visible.
        if (s.length() <= 0) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        view.setVisibility(View.VISIBLE);
    }
}
