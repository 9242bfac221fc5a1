package app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen category's text, sent with the registration details.
 */
final class ListValueSelectListener implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    ListValueSelectListener(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.owner.referralNote = this.owner.categoryOptions[pos];
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
