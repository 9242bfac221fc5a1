package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class FormIndexListener implements AdapterView.OnItemSelectedListener {
    final FormActivity activity;

    FormIndexListener(FormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Stored as text and one-based, so position 0 becomes "1".
        this.activity.sessionToken = String.valueOf(i + 1);
    }
}
