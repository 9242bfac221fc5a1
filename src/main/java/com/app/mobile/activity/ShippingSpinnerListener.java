package com.app.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * BaseInputActivity's frequency spinner: the picked position is kept in pageIndex, which the
 * subclasses send with a recurring request.
 */
final class ShippingSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BaseInputActivity owner;

    ShippingSpinnerListener(BaseInputActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.pageIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
