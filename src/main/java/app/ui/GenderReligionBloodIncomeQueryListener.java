/*
 * On a selection past position 0, sets requestType to 13 and starts a RequestTask. The URL holds
 * the API host, then gender, religion, blood type and income from the owner's spinners, each led
 * by its own decoded piece, and only the gender is logged.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class GenderReligionBloodIncomeQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    GenderReligionBloodIncomeQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // 13 is the last step of 10 to 13 and the only one in that run that sends
            // incomeSpinner.
            this.owner.requestType = 13;
            String gender = this.owner.genderSpinner.getSelectedItem().toString();
            String religion = this.owner.religionSpinner.getSelectedItem().toString();
            String bloodType = this.owner.bloodSpinner.getSelectedItem().toString();
            String income = this.owner.incomeSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2057), gender);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2053)
                            + gender + StringTableDecoder.decodeString(2054) + religion
                            + StringTableDecoder.decodeString(2055) + bloodType
                            + StringTableDecoder.decodeString(2056) + income, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
