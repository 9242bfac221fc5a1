package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

/**
 * Sends one lookup built from the blood type, religion, marital, citizenship selections whenever this spinner
 * picks an entry past position 0; the reply fills the next field in onResult (request 17).
 */
final class RequestSelectListener5 implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    RequestSelectListener5(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            this.owner.pendingRequest = 17;
            String v0 = this.owner.bloodTypeSpinner.getSelectedItem().toString();
            String v1 = this.owner.religionSpinner.getSelectedItem().toString();
            String v2 = this.owner.maritalSpinner.getSelectedItem().toString();
            String v3 = this.owner.citizenshipSpinner.getSelectedItem().toString();
            new RequestTask(this.owner, this.owner).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2418) + v0 + StringTableDecoder.decodeString(2419) + v1 + StringTableDecoder.decodeString(2420) + v2 + StringTableDecoder.decodeString(2421) + v3, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
