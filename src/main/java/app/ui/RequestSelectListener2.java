package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

/**
 * Sends one lookup built from the blood type selections whenever this spinner
 * picks an entry past position 0; the reply fills the next field in onResult (request 14).
 */
final class RequestSelectListener2 implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    RequestSelectListener2(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            this.owner.pendingRequest = 14;
            String v0 = this.owner.bloodTypeSpinner.getSelectedItem().toString();
            new RequestTask(this.owner, this.owner).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2412) + v0, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
