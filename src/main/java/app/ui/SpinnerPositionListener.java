/*
 * Stores the chosen spinner position, 0 included, in the owner's selectedCategory; clearing the
 * selection leaves the last value in place.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerPositionListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    SpinnerPositionListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.owner.selectedCategory = pos;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
