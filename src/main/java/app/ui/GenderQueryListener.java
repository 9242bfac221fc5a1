/*
 * On a selection past position 0, sets requestType to 10 and logs the genderSpinner value. It then
 * starts a RequestTask on the API host plus a decoded path and that value.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class GenderQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    GenderQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // 10 opens the run 10 to 13 that reads genderSpinner, adding one more field at each
            // step.
            this.owner.requestType = 10;
            String gender = this.owner.genderSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2031), gender);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2030) + gender, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
