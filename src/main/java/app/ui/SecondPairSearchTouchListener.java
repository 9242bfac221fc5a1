/*
 * Runs a lookup to fill purposeSpinner when the user releases a touch on it while its adapter has
 * at most one row. incomeSpinner and sourceSpinner must both be non-blank. If either is blank, a
 * NoticeDialog is shown and nothing is sent; otherwise a URL joining both values is sent through
 * RequestTask.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class SecondPairSearchTouchListener implements View.OnTouchListener {
   final RegistrationFormActivity activity;

   SecondPairSearchTouchListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent2) {
      // Two or more rows count as loaded, so returning false lets the spinner open as usual.
      if (this.activity.purposeSpinner.getAdapter().getCount() > 1) {
         return false;
      } else if (motionEvent2.getAction() != 1) {
         return false;
      } else {
         // Set to 15 before the blank check, so it changes even when only the notice appears.
         this.activity.pendingLookup = 15;
         StringBuilder stringBuilder = new StringBuilder();
         String incomeSelection = this.activity.incomeSpinner.getSelectedItem().toString();
         String sourceSelection = this.activity.sourceSpinner.getSelectedItem().toString();
         if (incomeSelection.trim().length() == 0 || sourceSelection.trim().length() == 0) {
            final NoticeDialog dialog = new NoticeDialog(this.activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(79));
            dialog.messageText.setText(StringTableDecoder.decodeString(80));
         } else {
            new RequestTask(this.activity, this.activity).execute((stringBuilder.append(new ServerConfig().apiHost).append(StringTableDecoder.decodeString(81)).append(incomeSelection).append(StringTableDecoder.decodeString(82)).append(sourceSelection).toString()), Integer.valueOf(0));
         }
         // Consuming the release keeps the nearly empty spinner from opening on this tap.
         return true;
      }
   }
}
