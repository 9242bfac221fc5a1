package app.ui;

import android.view.View;
import android.widget.AdapterView;
import io.codec.StringTableDecoder;

final class TransferModeListener implements AdapterView.OnItemSelectedListener {
    final ShortRegistrationActivity activity;

    TransferModeListener(ShortRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The default is assigned first, so any position other than 1 or 2, including 0, leaves it
        // in place.
        this.activity.ageGroup = StringTableDecoder.decodeString(1522);
        if (i == 1) {
            this.activity.ageGroup = StringTableDecoder.decodeString(1523);
        } else if (i == 2) {
            this.activity.ageGroup = StringTableDecoder.decodeString(1524);
        }
    }
}
