/*
 * Runs a lookup to fill sourceSpinner when the user lifts a finger on it while its adapter has at
 * most one row. Only incomeSpinner's value is needed. If it is blank, a NoticeDialog is shown;
 * otherwise apiHost, a table string and the income value are joined and sent through RequestTask.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class SingleSearchTouchListener implements View.OnTouchListener {
   final RegistrationFormActivity activity;

   SingleSearchTouchListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      // More than one row counts as loaded, so false passes the touch on and the spinner opens.
      if (this.activity.sourceSpinner.getAdapter().getCount() > 1) {
         return false;
      } else if (motionEvent.getAction() != 1) {
         return false;
      } else {
         // Set to 14 before the check, so it changes even when no request is sent.
         this.activity.pendingLookup = 14;
         StringBuilder stringBuilder = new StringBuilder();
         String incomeSelection = this.activity.incomeSpinner.getSelectedItem().toString();
         if (incomeSelection.trim().length() == 0) {
            final NoticeDialog dialog = new NoticeDialog(this.activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(72));
            dialog.messageText.setText(StringTableDecoder.decodeString(73));
         } else {
            ServerConfig serverConfig = new ServerConfig();
            new RequestTask(this.activity, this.activity).execute((stringBuilder.append(serverConfig.apiHost).append(StringTableDecoder.decodeString(74)).append(incomeSelection).toString()), Integer.valueOf(0));
         }
         // The release is consumed in both branches, so the spinner does not open on this tap.
         return true;
      }
   }
}
