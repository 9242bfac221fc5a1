package app.ui;

import android.view.View;
import android.widget.AdapterView;

import io.codec.StringTableDecoder;

/**
 * Keeps the gender code that goes with the chosen title. A 16-digit ID number overrides it when the
 * form is sent.
 */
final class GenderSelectListener implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    GenderSelectListener(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.owner.genderText = StringTableDecoder.decodeString(2425);
        if (pos == 1) {
            this.owner.genderText = StringTableDecoder.decodeString(2426);
        } else if (pos == 2) {
            this.owner.genderText = StringTableDecoder.decodeString(2427);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
