/*
 * Maps the chosen position to the owner's cityName: positions 1 and 2 each get their own decoded
 * entry, and any other position, 0 included, gets a default entry.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import io.codec.StringTableDecoder;

final class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    TypeSpinnerListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The default is written first so that positions past 2 also end on it.
        this.owner.cityName = StringTableDecoder.decodeString(2050);
        if (pos == 1) {
            this.owner.cityName = StringTableDecoder.decodeString(2051);
        } else if (pos == 2) {
            this.owner.cityName = StringTableDecoder.decodeString(2052);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
