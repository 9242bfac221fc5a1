/*
 * Flips optOutCheck and sets extraCheck to the opposite of its new state. extraLayout is hidden
 * (8, GONE) when the user has opted out and shown (0, VISIBLE) otherwise.
 */
package app.ui;

import android.view.View;

final class ToggleBothClickListener2 implements View.OnClickListener {
   final RegistrationFormActivity activity;

   ToggleBothClickListener2(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   public final void onClick(View view) {
      this.activity.optOutCheck.setChecked(!this.activity.optOutCheck.isChecked());
      this.activity.extraCheck.setChecked(!this.activity.optOutCheck.isChecked());
      this.activity.extraLayout.setVisibility(this.activity.optOutCheck.isChecked() ? 8 : 0);
   }
}
