package app.ui.payment.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the owner's selected entry in step with the spinner.
 */
final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final PaymentSelectionInputActivity owner;

    ItemSelectedListener(PaymentSelectionInputActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.selection = this.owner.entries.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
