/*
 * Runs a lookup to fill frequencySpinner when the user lifts a finger on it while its adapter has
 * at most one row. The income, source and purpose selections must all be non-blank. If any is
 * blank, a NoticeDialog is shown; otherwise a URL joining the three values after apiHost is sent
 * through RequestTask.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class QuadSearchTouchListener implements View.OnTouchListener {
   final RegistrationFormActivity activity;

   QuadSearchTouchListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent2) {
      // More than one row means the list is already filled, so false lets the spinner handle the
      // touch itself.
      if (this.activity.frequencySpinner.getAdapter().getCount() > 1) {
         return false;
      } else if (motionEvent2.getAction() != 1) {
         return false;
      } else {
         RegistrationFormActivity registrationFormActivity = this.activity;
         // Set to 16 before validation, so it changes even when the notice is shown and nothing is
         // sent.
         registrationFormActivity.pendingLookup = 16;
         String incomeSelection = registrationFormActivity.incomeSpinner.getSelectedItem().toString();
         String sourceSelection = this.activity.sourceSpinner.getSelectedItem().toString();
         String purposeSelection = this.activity.purposeSpinner.getSelectedItem().toString();
         if (incomeSelection.trim().length() == 0 || sourceSelection.trim().length() == 0 || purposeSelection.trim().length() == 0) {
            final NoticeDialog dialog = new NoticeDialog(this.activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(84));
            dialog.messageText.setText(StringTableDecoder.decodeString(85));
         } else {
            ServerConfig serverConfig = new ServerConfig();
            new RequestTask(this.activity, this.activity).execute((serverConfig.apiHost + StringTableDecoder.decodeString(86) + incomeSelection + StringTableDecoder.decodeString(87) + sourceSelection + StringTableDecoder.decodeString(88) + purposeSelection), Integer.valueOf(0));
         }
         // Returning true consumes the release in both branches, so the spinner stays closed.
         return true;
      }
   }
}
