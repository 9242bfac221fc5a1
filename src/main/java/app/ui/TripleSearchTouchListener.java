/*
 * Runs a lookup to fill districtSpinner when the user releases a touch on it while its adapter has
 * at most one row. jobSpinner, occupationSpinner and regencySpinner must all be non-blank. If any
 * is blank, a NoticeDialog is shown; otherwise a URL joining the three values after apiHost is
 * sent through RequestTask.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class TripleSearchTouchListener implements View.OnTouchListener {
   final RegistrationFormActivity activity;

   TripleSearchTouchListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      // Two or more rows mean the list is loaded, so false passes the touch on and the spinner
      // opens.
      if (this.activity.districtSpinner.getAdapter().getCount() > 1) {
         return false;
      } else if (motionEvent.getAction() != 1) {
         return false;
      } else {
         RegistrationFormActivity registrationFormActivity = this.activity;
         // Set to 12 before validation, so it changes even when the notice is shown.
         registrationFormActivity.pendingLookup = 12;
         String jobSelection = this.activity.jobSpinner.getSelectedItem().toString();
         String occupationSelection = this.activity.occupationSpinner.getSelectedItem().toString();
         String regencySelection = this.activity.regencySpinner.getSelectedItem().toString();
         if (jobSelection.trim().length() == 0 || occupationSelection.trim().length() == 0 || regencySelection.trim().length() == 0) {
            final NoticeDialog dialog = new NoticeDialog(this.activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(61));
            dialog.messageText.setText(StringTableDecoder.decodeString(62));
         } else {
            ServerConfig serverConfig = new ServerConfig();
            new RequestTask(this.activity, this.activity).execute((serverConfig.apiHost + StringTableDecoder.decodeString(63) + jobSelection + StringTableDecoder.decodeString(64) + occupationSelection + StringTableDecoder.decodeString(65) + regencySelection), Integer.valueOf(0));
         }
         // Consuming the release keeps the nearly empty spinner from opening while the request or
         // notice is under way.
         return true;
      }
   }
}
