package app.ui;

import android.view.View;
import android.widget.AdapterView;
import com.renlara.mb.util.Constants;
import io.codec.StringTableDecoder;

final class TransferCodeListener implements AdapterView.OnItemSelectedListener {
    final ShortRegistrationActivity activity;

    TransferCodeListener(ShortRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Keeps only the text before the first separator in the matching codeEntries row. A row
        // without a separator is kept whole.
        this.activity.fallbackCode = Constants.OCCUPATIONS[i].split(StringTableDecoder.decodeString(1525))[0];
    }
}
