package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class PurchaseAmountListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseAmountListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes monthOptions directly, so the array must cover every spinner
        // position.
        this.activity.fatherNameText = this.activity.monthOptions[i];
    }
}
