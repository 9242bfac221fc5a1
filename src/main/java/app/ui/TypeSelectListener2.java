/*
 * Sets otherJobText from the selected row. Rows 1 and 2 each map to their own table string, and
 * every other row, including row 0, gets a default table string.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import io.codec.StringTableDecoder;

final class TypeSelectListener2 implements AdapterView.OnItemSelectedListener {
   final RegistrationFormActivity activity;

   TypeSelectListener2(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      // Assigned first as the default, so rows other than 1 and 2 keep it; for example, row 3 ends
      // with this value.
      this.activity.otherJobText = StringTableDecoder.decodeString(75);
      if (position == 1) {
         this.activity.otherJobText = StringTableDecoder.decodeString(76);
      } else if (position == 2) {
         this.activity.otherJobText = StringTableDecoder.decodeString(77);
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
