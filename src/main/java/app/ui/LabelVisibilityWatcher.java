package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows ProductFormActivity's priceLabel while its account field holds text and hides it once the field is
 * emptied.
 */
final class LabelVisibilityWatcher implements TextWatcher {
    final ProductFormActivity activity;

    LabelVisibilityWatcher(ProductFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.priceLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
            activity.priceLabel.setVisibility(View.INVISIBLE);
        }
    }
}
