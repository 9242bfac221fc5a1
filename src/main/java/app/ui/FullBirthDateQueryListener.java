/*
 * On a selection past position 0, tags the owner with request type 20 and starts a RequestTask.
 * The URL is made of the API host and the day, month and year from the owner's birth spinners,
 * each placed after its own decoded piece.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class FullBirthDateQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    FullBirthDateQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // Type 20 is set before the task starts.
            this.owner.requestType = 20;
            // All three values are read from the owner's spinners, not from parent, so the URL
            // carries the current day, month and year. Only the day is logged.
            String day = this.owner.dayBirthSpinner.getSelectedItem().toString();
            String month = this.owner.monthBirthSpinner.getSelectedItem().toString();
            String year = this.owner.yearBirthSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2049), day);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2046)
                            + day + StringTableDecoder.decodeString(2047) + month
                            + StringTableDecoder.decodeString(2048) + year, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
