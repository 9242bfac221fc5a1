package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class PurchaseQuantityListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseQuantityListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Positions are zero-based, so the first item gives code 1 and position 3 gives 4.
        this.activity.genderCode = i + 1;
    }
}
