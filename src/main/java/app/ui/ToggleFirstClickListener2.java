/*
 * Keeps extraCheck opposite to optOutCheck's current state without flipping optOutCheck.
 * extraLayout is hidden (8, GONE) when optOutCheck is checked and shown (0) when it is not.
 */
package app.ui;

import android.view.View;

final class ToggleFirstClickListener2 implements View.OnClickListener {
   final RegistrationFormActivity activity;

   ToggleFirstClickListener2(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   public final void onClick(View view) {
      this.activity.extraCheck.setChecked(!this.activity.optOutCheck.isChecked());
      this.activity.extraLayout.setVisibility(this.activity.optOutCheck.isChecked() ? 8 : 0);
   }
}
