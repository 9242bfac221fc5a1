package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class PurchaseRegionListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseRegionListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 sends no request. Request type 14 queries by province alone; types 15 to 17
        // add region, district and village in turn.
        if (i > 0) {
            this.activity.pendingRequestCode = 14;
            String province = this.activity.provinceSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(1324), province);
            new RequestTask(this.activity, this.activity).execute(new Object[]{(new ServerConfig().apiHost + StringTableDecoder.decodeString(1323) + province), Integer.valueOf(0)});
        }
    }
}
