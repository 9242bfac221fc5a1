/*
 * On a selection past position 0, sets the owner's requestType to 14 and logs the
 * genderOtherSpinner value. It then starts a RequestTask on the API host plus a decoded path and
 * that value.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class GenderOtherQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    GenderOtherQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // 14 opens the run 14 to 17, where each following listener adds one more field to this
            // query.
            this.owner.requestType = 14;
            String gender = this.owner.genderOtherSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2064), gender);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2063) + gender, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
