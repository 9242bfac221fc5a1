package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

/**
 * Sends one lookup built from the ID type, gender, education, job selections whenever this spinner
 * picks an entry past position 0; the reply fills the next field in onResult (request 13).
 */
final class RequestSelectListener implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    RequestSelectListener(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            this.owner.pendingRequest = 13;
            String v0 = this.owner.idTypeSpinner.getSelectedItem().toString();
            String v1 = this.owner.genderSpinner.getSelectedItem().toString();
            String v2 = this.owner.educationSpinner.getSelectedItem().toString();
            String v3 = this.owner.jobSpinner.getSelectedItem().toString();
            new RequestTask(this.owner, this.owner).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2408) + v0 + StringTableDecoder.decodeString(2409) + v1 + StringTableDecoder.decodeString(2410) + v2 + StringTableDecoder.decodeString(2411) + v3, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
