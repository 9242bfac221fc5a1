package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

/**
 * Sends one lookup built from the blood type, religion selections whenever this spinner
 * picks an entry past position 0; the reply fills the next field in onResult (request 15).
 */
final class RequestSelectListener3 implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    RequestSelectListener3(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            this.owner.pendingRequest = 15;
            String v0 = this.owner.bloodTypeSpinner.getSelectedItem().toString();
            String v1 = this.owner.religionSpinner.getSelectedItem().toString();
            new RequestTask(this.owner, this.owner).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2413) + v0 + StringTableDecoder.decodeString(2414) + v1, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
