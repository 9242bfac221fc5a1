package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class PurchaseAccountListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseAccountListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 sends no request. Request type 17 is the deepest level, querying by province,
        // region, district and village.
        if (i > 0) {
            this.activity.pendingRequestCode = 17;
            // All four location spinners must hold selections, because each is read here.
            String province = this.activity.provinceSpinner.getSelectedItem().toString();
            String region = this.activity.citySpinner.getSelectedItem().toString();
            String district = this.activity.districtSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(1337), province);
            new RequestTask(this.activity, this.activity).execute(new Object[]{(new ServerConfig().apiHost + StringTableDecoder.decodeString(1333) + province + StringTableDecoder.decodeString(1334) + region + StringTableDecoder.decodeString(1335) + district + StringTableDecoder.decodeString(1336) + this.activity.villageSpinner.getSelectedItem().toString()), Integer.valueOf(0)});
        }
    }
}
