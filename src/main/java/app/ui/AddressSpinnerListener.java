package app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the owner's selected product in step with the product spinner.
 */
final class AddressSpinnerListener implements AdapterView.OnItemSelectedListener {
    final csmapPIIA owner;

    AddressSpinnerListener(csmapPIIA owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.selectedProduct = this.owner.products.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
