/*
 * Keeps the activity's hintLabel in step with an edited text: every change makes it visible, and a
 * change that leaves the text empty hides it again.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonWatcher implements TextWatcher {
    final TransferFormActivity activity;

    ClearButtonWatcher(TransferFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Android calls onTextChanged before afterTextChanged, so deleting the last character
        // first shows the label and then this check hides it.
        if (s.length() <= 0) {
            activity.hintLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.hintLabel.setVisibility(View.VISIBLE);
    }
}
