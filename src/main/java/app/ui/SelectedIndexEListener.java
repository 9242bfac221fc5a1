package app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the zero-based position of the birth month.
 */
final class SelectedIndexEListener implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    SelectedIndexEListener(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.owner.monthIndex = pos;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
