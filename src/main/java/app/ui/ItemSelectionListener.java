package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    final csmaBPIA owner;

    ItemSelectionListener(csmaBPIA paymentFormActivity) {
        this.owner = paymentFormActivity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Maps spinner positions 0 to 5 onto codes 2 to 7, and position 6 onto 1. Positions above
        // 6 throw.
        owner.transactionOption = new int[]{2, 3, 4, 5, 6, 7, 1}[i];
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
