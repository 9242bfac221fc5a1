package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class PurchaseDenomListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseDenomListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 sends no request. Request type 13 extends the type 12 query with marital
        // status, so it reads four spinners.
        if (i > 0) {
            this.activity.pendingRequestCode = 13;
            // The education, occupation, income and marital status spinners must each hold a
            // selection before this runs.
            String education = this.activity.educationSpinner.getSelectedItem().toString();
            String occupation = this.activity.occupationSpinner.getSelectedItem().toString();
            String income = this.activity.incomeSpinner.getSelectedItem().toString();
            String maritalStatus = this.activity.maritalStatusSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(1322), education);
            new RequestTask(this.activity, this.activity).execute(new Object[]{(new ServerConfig().apiHost + StringTableDecoder.decodeString(1318) + education + StringTableDecoder.decodeString(1319) + occupation + StringTableDecoder.decodeString(1320) + income + StringTableDecoder.decodeString(1321) + maritalStatus), Integer.valueOf(0)});
        }
    }
}
