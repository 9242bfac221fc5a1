/*
 * When a position past 0 is chosen, reads the day, month and birth year from the owner's birth
 * spinners and the year from the extra year spinner. It then tags the owner with request type 21
 * and starts a RequestTask on a URL built from the configured API host, decoded pieces and these
 * four values.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class BirthDateExtraYearQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    BirthDateExtraYearQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Position 0 is skipped, so choosing the first entry never starts a request.
        if (pos > 0) {
            // Type 21 ends the second chain as 13 ends the first.
            this.owner.requestType = 21;
            String day = this.owner.dayBirthSpinner.getSelectedItem().toString();
            String month = this.owner.monthBirthSpinner.getSelectedItem().toString();
            String birthYear = this.owner.yearBirthSpinner.getSelectedItem().toString();
            String currentYear = this.owner.extraYearSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2062), day);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2058)
                            + day + StringTableDecoder.decodeString(2059) + month
                            + StringTableDecoder.decodeString(2060) + birthYear
                            + StringTableDecoder.decodeString(2061) + currentYear, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
