/*
 * Text watcher for a ProductFormActivity field that shows customerNameLabel on every text change
 * and hides it again once an edit leaves the field empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class TextVisibilityWatcher implements TextWatcher {
    final ProductFormActivity activity;

    TextVisibilityWatcher(ProductFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged fires before afterTextChanged, so clearing the field first makes the label
        // visible and then hides it within the same edit.
        activity.customerNameLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
            activity.customerNameLabel.setVisibility(View.INVISIBLE);
        }
    }
}
