package com.app.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * BaseInputActivity's subtype spinner: keeps subtypeMode one-based like typeMode, so position 0
 * gives subtype 1. validateInput() checks the day field by this value.
 */
final class InputTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final BaseInputActivity owner;

    InputTypeSelectedListener(BaseInputActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.subtypeMode = position + 1;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
