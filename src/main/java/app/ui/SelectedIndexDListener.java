package app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen person type as its position; position 0 is the hint, which the form treats as
 * no choice.
 */
final class SelectedIndexDListener implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    SelectedIndexDListener(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.owner.persType = pos;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
