/*
 * Runs a lookup to fill regencySpinner when the user lifts a finger on it while its adapter holds
 * at most one row. If jobSpinner or occupationSpinner is blank, a NoticeDialog is shown instead;
 * otherwise a URL built from both selections is sent through RequestTask.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class FirstPairSearchTouchListener implements View.OnTouchListener {
   final RegistrationFormActivity activity;

   FirstPairSearchTouchListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent2) {
      // More than one row counts as already loaded, and returning false lets the spinner open
      // normally.
      if (this.activity.regencySpinner.getAdapter().getCount() > 1) {
         return false;
      } else if (motionEvent2.getAction() != 1) {
         return false;
      } else {
         // Set to 11 before the blank check, so it changes even when only the notice is shown.
         this.activity.pendingLookup = 11;
         StringBuilder stringBuilder = new StringBuilder();
         String jobSelection = this.activity.jobSpinner.getSelectedItem().toString();
         String occupationSelection = this.activity.occupationSpinner.getSelectedItem().toString();
         if (jobSelection.trim().length() == 0 || occupationSelection.trim().length() == 0) {
            final NoticeDialog dialog = new NoticeDialog(this.activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(56));
            dialog.messageText.setText(StringTableDecoder.decodeString(57));
         } else {
            new RequestTask(this.activity, this.activity).execute((stringBuilder.append(new ServerConfig().apiHost).append(StringTableDecoder.decodeString(58)).append(jobSelection).append(StringTableDecoder.decodeString(59)).append(occupationSelection).toString()), Integer.valueOf(0));
         }
         // Consuming the release keeps the nearly empty spinner from opening on this tap.
         return true;
      }
   }
}
