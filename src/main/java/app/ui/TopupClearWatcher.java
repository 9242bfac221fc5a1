/*
 * Ties the visibility of the TransferActivity's balanceLabel to an edited text: any change shows
 * it, and an edit that leaves the text empty hides it.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class TopupClearWatcher implements TextWatcher {
    final TransferActivity activity;

    TopupClearWatcher(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Android calls this after onTextChanged for the same edit, so removing the last character
        // shows the label and then hides it here.
        if (s.length() <= 0) {
            activity.balanceLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.balanceLabel.setVisibility(View.VISIBLE);
    }
}
