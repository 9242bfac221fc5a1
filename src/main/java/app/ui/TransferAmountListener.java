package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class TransferAmountListener implements AdapterView.OnItemSelectedListener {
    final ShortRegistrationActivity activity;

    TransferAmountListener(ShortRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes regionOptions directly, so the array needs an entry for every
        // spinner item.
        this.activity.referralCode = this.activity.regionOptions[i];
    }
}
