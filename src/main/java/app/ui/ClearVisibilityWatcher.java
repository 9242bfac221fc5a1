package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows ProductFormActivity's accountLabel while its phone field holds text and hides it once the field is
 * emptied.
 */
final class ClearVisibilityWatcher implements TextWatcher {
    final ProductFormActivity activity;

    ClearVisibilityWatcher(ProductFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.accountLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
            activity.accountLabel.setVisibility(View.INVISIBLE);
        }
    }
}
