/*
 * On a selection past position 0, tags the owner with request type 18 and logs the chosen birth
 * day. It then starts a RequestTask on the API host plus a decoded path and that day.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class DayBirthQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    DayBirthQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // Type 18: the second address chain (18 to 21) runs beside the first (10 to 13).
            this.owner.requestType = 18;
            String day = this.owner.dayBirthSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2033), day);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2032) + day, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
