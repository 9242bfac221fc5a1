package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class PurchaseBundleListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseBundleListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 sends no request. Request type 11 queries by education and occupation.
        if (i > 0) {
            this.activity.pendingRequestCode = 11;
            // The education and occupation spinners must both hold a selection, because both are
            // read here.
            String education = this.activity.educationSpinner.getSelectedItem().toString();
            String occupation = this.activity.occupationSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(1352), education + StringTableDecoder.decodeString(1353) + occupation);
            new RequestTask(this.activity, this.activity).execute(new Object[]{(new ServerConfig().apiHost + StringTableDecoder.decodeString(1350) + education + StringTableDecoder.decodeString(1351) + occupation), Integer.valueOf(0)});
        }
    }
}
