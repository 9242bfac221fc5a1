/*
 * For csmaDSA, on a selection past position 0, sets its pendingRequest to 12 and starts a
 * RequestTask. The URL is the API host followed by the idTypeSpinner, genderSpinner and
 * educationSpinner values, each after its own decoded piece, and only the first value is logged.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class ThreeSpinnerQueryListener implements AdapterView.OnItemSelectedListener {
    final csmaDSA owner;

    ThreeSpinnerQueryListener(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // Set before the task starts, just as requestType is in the PersonalFormActivity
            // listeners.
            this.owner.pendingRequest = 12;
            String type = this.owner.idTypeSpinner.getSelectedItem().toString();
            String gender = this.owner.genderSpinner.getSelectedItem().toString();
            String education = this.owner.educationSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2406), type);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2403)
                            + type + StringTableDecoder.decodeString(2404) + gender
                            + StringTableDecoder.decodeString(2405) + education, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
