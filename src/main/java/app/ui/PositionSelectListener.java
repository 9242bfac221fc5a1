/*
 * Records the selected row index as birthMonth on each selection. The value is the zero-based
 * position, so the first row gives 0, not 1.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class PositionSelectListener implements AdapterView.OnItemSelectedListener {
   final RegistrationFormActivity activity;

   PositionSelectListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      this.activity.birthMonth = position;
   }

   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
