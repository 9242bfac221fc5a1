package app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the owner's selected product in step with the product spinner.
 */
final class PaymentSpinnerListener implements AdapterView.OnItemSelectedListener {
    final FormItemActivity owner;

    PaymentSpinnerListener(FormItemActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.selectedItem = this.owner.itemList.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
