package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

/**
 * Sends one lookup built from the blood type, religion, marital selections whenever this spinner
 * picks an entry past position 0; the reply fills the next field in onResult (request 16).
 */
final class RequestSelectListener4 implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    RequestSelectListener4(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            this.owner.pendingRequest = 16;
            String v0 = this.owner.bloodTypeSpinner.getSelectedItem().toString();
            String v1 = this.owner.religionSpinner.getSelectedItem().toString();
            String v2 = this.owner.maritalSpinner.getSelectedItem().toString();
            new RequestTask(this.owner, this.owner).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2415) + v0 + StringTableDecoder.decodeString(2416) + v1 + StringTableDecoder.decodeString(2417) + v2, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
