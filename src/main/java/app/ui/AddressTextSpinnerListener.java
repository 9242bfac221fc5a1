package app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * The second spinner turns the schedule flag on for any entry after the first.
 */
final class AddressTextSpinnerListener implements AdapterView.OnItemSelectedListener {
    final csmapPIIA owner;

    AddressTextSpinnerListener(csmapPIIA owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.isScheduled = Boolean.valueOf(position > 0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
