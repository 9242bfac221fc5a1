package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class ItemValueSelectListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    ItemValueSelectListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The position indexes the array directly, so it needs at least as many entries as the
        // spinner.
        this.owner.extraNote = this.owner.maritalOptions[pos];
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
