/*
 * On a selection past position 0, tags the owner with request type 19 and logs the day and month
 * joined by a decoded separator. It then starts a RequestTask whose URL is the API host, a decoded
 * path, the birth day, another decoded piece and the birth month.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class DayMonthBirthQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    DayMonthBirthQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // Type 19 is stored on the owner before the request starts.
            this.owner.requestType = 19;
            String day = this.owner.dayBirthSpinner.getSelectedItem().toString();
            String month = this.owner.monthBirthSpinner.getSelectedItem().toString();
            // The log line and the URL use different decoded joiners between day and month.
            Log.i(StringTableDecoder.decodeString(2040), day + StringTableDecoder.decodeString(2041) + month);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2038)
                            + day + StringTableDecoder.decodeString(2039) + month, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
