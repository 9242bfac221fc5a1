package app.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

/**
 * Quantity field of ProductFormActivity: takes the digits-only filter it is given, and shows the
 * fee label while the field holds text.
 */
final class QuantityWatcher implements TextWatcher {
    final ProductFormActivity activity;

    QuantityWatcher(ProductFormActivity activity, InputFilter filter) {
        this.activity = activity;
        activity.quantityInput.setFilters(new InputFilter[]{filter});
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.feeLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
            activity.feeLabel.setVisibility(View.INVISIBLE);
        }
    }
}
