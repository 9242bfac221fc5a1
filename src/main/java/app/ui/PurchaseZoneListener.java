package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class PurchaseZoneListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseZoneListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 sends no request. Request type 15 queries by the province and the region.
        if (i > 0) {
            this.activity.pendingRequestCode = 15;
            // The province and region spinners must both hold selections, because both are read
            // here.
            String province = this.activity.provinceSpinner.getSelectedItem().toString();
            String region = this.activity.citySpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(1327), province + StringTableDecoder.decodeString(1328) + region);
            new RequestTask(this.activity, this.activity).execute(new Object[]{(new ServerConfig().apiHost + StringTableDecoder.decodeString(1325) + province + StringTableDecoder.decodeString(1326) + region), Integer.valueOf(0)});
        }
    }
}
