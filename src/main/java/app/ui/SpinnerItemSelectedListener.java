/*
 * Keeps PpbbInquiryActivity's referenceCode equal to the text of the spinner's selected item.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final PpbbInquiryActivity owner;

    SpinnerItemSelectedListener(PpbbInquiryActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PpbbInquiryActivity target = this.owner;
        // The item's toString() is stored. When the selection clears, onNothingSelected leaves the
        // previous value in place.
        target.referenceCode = parent.getItemAtPosition(position).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
