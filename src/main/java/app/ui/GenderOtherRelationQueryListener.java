/*
 * On a selection past position 0, sets requestType to 15 and logs gender and relation joined by a
 * decoded separator. It then starts a RequestTask on the API host plus decoded pieces, the
 * genderOtherSpinner value and the relationSpinner value.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class GenderOtherRelationQueryListener implements AdapterView.OnItemSelectedListener {
    final PersonalFormActivity owner;

    GenderOtherRelationQueryListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // 15 extends the type 14 query with the relation value.
            this.owner.requestType = 15;
            String gender = this.owner.genderOtherSpinner.getSelectedItem().toString();
            String relation = this.owner.relationSpinner.getSelectedItem().toString();
            Log.i(StringTableDecoder.decodeString(2067), gender + StringTableDecoder.decodeString(2068) + relation);
            new RequestTask(this.owner, this.owner)
                    .execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(2065)
                            + gender + StringTableDecoder.decodeString(2066) + relation, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
