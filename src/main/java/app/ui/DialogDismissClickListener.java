/*
 * Closes the activity's shared static resultDialog when the bound view is clicked; form fields and
 * the dialog's input are left as they are.
 */
package app.ui;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
   final RegistrationFormActivity activity;

   DialogDismissClickListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final void onClick(View view) {
      RegistrationFormActivity.resultDialog.dismiss();
   }
}
