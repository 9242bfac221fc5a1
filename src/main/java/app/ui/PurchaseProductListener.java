package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class PurchaseProductListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PurchaseProductListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 sends no request. Any other choice sets request type 12 before the task
        // starts, and the query carries education, occupation and income.
        if (i > 0) {
            this.activity.pendingRequestCode = 12;
            // The education, occupation and income spinners must already hold a selection, because
            // their selected items are read unconditionally.
            String education = this.activity.educationSpinner.getSelectedItem().toString();
            String occupation = this.activity.occupationSpinner.getSelectedItem().toString();
            String income = this.activity.incomeSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(1317), education);
            new RequestTask(this.activity, this.activity).execute(new Object[]{(new ServerConfig().apiHost + StringTableDecoder.decodeString(1314) + education + StringTableDecoder.decodeString(1315) + occupation + StringTableDecoder.decodeString(1316) + income), Integer.valueOf(0)});
        }
    }
}
