/*
 * Copies the regionCodes entry at the chosen row into the activity's otherPurposeText on every
 * selection; when the selection is cleared, the last value stays.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class ArraySelectListener implements AdapterView.OnItemSelectedListener {
   final RegistrationFormActivity activity;

   ArraySelectListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      RegistrationFormActivity registrationFormActivity = this.activity;
      // Row position indexes regionCodes directly, so the array must hold at least as many entries
      // as the spinner's list or this throws.
      registrationFormActivity.otherPurposeText = registrationFormActivity.regionCodes[position];
   }

   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
