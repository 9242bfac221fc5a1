/*
 * Closes the shared resultDialog and submits the registration in mode 2 with the dialog's trimmed
 * input text.
 */
package app.ui;

import android.view.View;

final class DialogSubmitClickListener implements View.OnClickListener {
   final RegistrationFormActivity activity;

   DialogSubmitClickListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   public final void onClick(View view) {
      RegistrationFormActivity.resultDialog.dismiss();
      // The dialog object is still referenced after dismiss, so its inputField text is read here
      // for the submission.
      this.activity.submitRegistration(2, RegistrationFormActivity.resultDialog.inputField.getText().toString().trim());
   }
}
