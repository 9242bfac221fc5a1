/*
 * On a selection past position 0, sets requestType to 17 and starts a RequestTask. The URL is the
 * API host followed by gender, relation, extra day and extra year, each preceded by its own
 * decoded piece, and only the gender is logged.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class GenderOtherRelationDayYearQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    GenderOtherRelationDayYearQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // 17 is the last step of 14 to 17 and the only one in that run that sends
            // yearExtraSpinner.
            this.owner.requestType = 17;
            String gender = this.owner.genderOtherSpinner.getSelectedItem().toString();
            String relation = this.owner.relationSpinner.getSelectedItem().toString();
            String day = this.owner.dayExtraSpinner.getSelectedItem().toString();
            String year = this.owner.yearExtraSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2077), gender);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2073)
                            + gender + StringTableDecoder.decodeString(2074) + relation
                            + StringTableDecoder.decodeString(2075) + day
                            + StringTableDecoder.decodeString(2076) + year, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
