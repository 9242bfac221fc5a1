/*
 * On a selection past position 0, sets requestType to 11 and logs gender and religion joined by a
 * decoded separator. It then starts a RequestTask on the API host plus decoded pieces, the
 * genderSpinner value and the religionSpinner value.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class GenderReligionQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    GenderReligionQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // 11 adds religionSpinner to the type 10 query.
            this.owner.requestType = 11;
            String gender = this.owner.genderSpinner.getSelectedItem().toString();
            String religion = this.owner.religionSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2036), gender + StringTableDecoder.decodeString(2037) + religion);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2034)
                            + gender + StringTableDecoder.decodeString(2035) + religion, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
