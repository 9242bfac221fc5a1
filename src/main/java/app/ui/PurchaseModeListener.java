package app.ui;

import android.view.View;
import android.widget.AdapterView;
import io.codec.StringTableDecoder;

final class PurchaseModeListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseModeListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The default is assigned first, so any position other than 1 or 2, including 0, keeps it.
        this.activity.birthDateText = StringTableDecoder.decodeString(1340);
        if (i == 1) {
            this.activity.birthDateText = StringTableDecoder.decodeString(1341);
        } else if (i == 2) {
            this.activity.birthDateText = StringTableDecoder.decodeString(1342);
        }
    }
}
