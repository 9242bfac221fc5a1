/*
 * Sets optOutCheck to the opposite of extraCheck, then sets extraLayout's visibility from the new
 * optOutCheck state: 8 (GONE) when checked, 0 (VISIBLE) otherwise.
 */
package app.ui;

import android.view.View;

final class ToggleSecondClickListener2 implements View.OnClickListener {
   final RegistrationFormActivity activity;

   ToggleSecondClickListener2(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   public final void onClick(View view) {
      this.activity.optOutCheck.setChecked(!this.activity.extraCheck.isChecked());
      this.activity.extraLayout.setVisibility(View.VISIBLE);
      this.activity.extraLayout.setVisibility(this.activity.optOutCheck.isChecked() ? 8 : 0);
   }
}
