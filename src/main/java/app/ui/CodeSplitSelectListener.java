/*
 * Sets the owner's fallbackValue to the part of the chosen occupation entry before a decoded
 * separator.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.Constants;
import io.codec.StringTableDecoder;

final class CodeSplitSelectListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    CodeSplitSelectListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The position indexes OCCUPATIONS directly, so the spinner and the array must share one
        // order. The separator is read as a regular expression, and an entry without it is kept
        // whole.
        this.owner.fallbackValue = Constants.OCCUPATIONS[pos].split(StringTableDecoder.decodeString(2083))[0];
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
