/*
 * Records the chosen position, 0 included, in the owner's birthMonthIndex; clearing the selection
 * leaves the last value in place.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class PositionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    PositionSpinnerListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.owner.birthMonthIndex = pos;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
