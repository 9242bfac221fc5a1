/*
 * On a selection past position 0, sets requestType to 16 and starts a RequestTask. Its URL joins
 * the API host with the current gender, relation and extra-day spinner values, each after its own
 * decoded piece, and only the gender is logged.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class GenderOtherRelationDayQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    GenderOtherRelationDayQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // 16 is the type 15 query plus the day from dayExtraSpinner.
            this.owner.requestType = 16;
            String gender = this.owner.genderOtherSpinner.getSelectedItem().toString();
            String relation = this.owner.relationSpinner.getSelectedItem().toString();
            String day = this.owner.dayExtraSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2072), gender);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2069)
                            + gender + StringTableDecoder.decodeString(2070) + relation
                            + StringTableDecoder.decodeString(2071) + day, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
