package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class PurchasePrepaidListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchasePrepaidListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 sends no request. Request type 10 queries by the education selection only;
        // type 11 adds occupation.
        if (i > 0) {
            this.activity.pendingRequestCode = 10;
            String education = this.activity.educationSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(1349), education);
            new RequestTask(this.activity, this.activity).execute(new Object[]{(new ServerConfig().apiHost + StringTableDecoder.decodeString(1348) + education), Integer.valueOf(0)});
        }
    }
}
