/*
 * Tracks the spinner choice in PpbbInquiryActivity's selectedItem by indexing the activity's own
 * items list with the selected position.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    final PpbbInquiryActivity owner;

    SpinnerSelectionListener2(PpbbInquiryActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PpbbInquiryActivity target = this.owner;
        // items must share the adapter's order. Position 2 takes items.get(2), and a short list
        // throws. Clearing the selection keeps the last item.
        target.selectedItem = (SelectionParcel) target.items.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
