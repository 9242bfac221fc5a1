/*
 * Stores the educationOptions entry at the selected row in the activity's otherFieldText on each
 * selection; clearing the selection keeps the previous value.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class ItemArraySelectListener implements AdapterView.OnItemSelectedListener {
   final RegistrationFormActivity activity;

   ItemArraySelectListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      RegistrationFormActivity registrationFormActivity = this.activity;
      // The row position indexes educationOptions directly, so the array must be at least as long
      // as the spinner's list.
      registrationFormActivity.otherFieldText = registrationFormActivity.educationOptions[position];
   }

   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
