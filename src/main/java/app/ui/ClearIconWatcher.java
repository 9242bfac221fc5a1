/*
 * Ties the visibility of the activity's titleLabel to an edited text: any change shows it, and an
 * edit that empties the text hides it.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearIconWatcher implements TextWatcher {
    final TransferFormActivity activity;

    ClearIconWatcher(TransferFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // This runs after onTextChanged for the same edit, so clearing the field from "ab" to ""
        // shows the label briefly and then hides it.
        if (s.length() <= 0) {
            activity.titleLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.titleLabel.setVisibility(View.VISIBLE);
    }
}
