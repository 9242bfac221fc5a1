package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class PurchaseSpinnerListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseSpinnerListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Stores the raw zero-based position, unlike the quantity listeners, which add one.
        this.activity.currentMonth = i;
    }
}
