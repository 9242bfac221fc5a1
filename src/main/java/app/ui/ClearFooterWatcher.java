/*
 * Shows the activity's feeValue while an edited text is changing and hides it once that text
 * becomes empty, so the value is visible only beside non-empty input.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearFooterWatcher implements TextWatcher {
    final TransferFormActivity activity;

    ClearFooterWatcher(TransferFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // onTextChanged has just made feeValue visible on this same edit, so an emptied field ends
        // with it hidden and any other text leaves it shown.
        if (s.length() <= 0) {
            activity.feeValue.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.feeValue.setVisibility(View.VISIBLE);
    }
}
