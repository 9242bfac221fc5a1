package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.Constants;
import io.codec.StringTableDecoder;

/**
 * Keeps the code part of the chosen "code;code - label" row, the text before the separator.
 */
final class SplitValueSelectListener implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    SplitValueSelectListener(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.owner.referralCode = Constants.OCCUPATIONS[pos].split(StringTableDecoder.decodeString(2424))[0];
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
