package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class PurchaseBranchListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseBranchListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 sends no request. Request type 16 queries by province, region and district.
        if (i > 0) {
            this.activity.pendingRequestCode = 16;
            // The province, region and district spinners must all hold selections when this runs.
            String province = this.activity.provinceSpinner.getSelectedItem().toString();
            String region = this.activity.citySpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(1332), province);
            new RequestTask(this.activity, this.activity).execute(new Object[]{(new ServerConfig().apiHost + StringTableDecoder.decodeString(1329) + province + StringTableDecoder.decodeString(1330) + region + StringTableDecoder.decodeString(1331) + this.activity.districtSpinner.getSelectedItem().toString()), Integer.valueOf(0)});
        }
    }
}
