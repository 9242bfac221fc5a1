/*
 * On a selection past position 0, sets requestType to 12 and starts a RequestTask. The URL is the
 * API host followed by the gender, religion and blood type spinner values, each after its own
 * decoded piece, and only the gender is logged.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class GenderReligionBloodQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    GenderReligionBloodQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // 12 is the type 11 query plus the bloodSpinner value.
            this.owner.requestType = 12;
            String gender = this.owner.genderSpinner.getSelectedItem().toString();
            String religion = this.owner.religionSpinner.getSelectedItem().toString();
            String bloodType = this.owner.bloodSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2045), gender);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2042)
                            + gender + StringTableDecoder.decodeString(2043) + religion
                            + StringTableDecoder.decodeString(2044) + bloodType, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
