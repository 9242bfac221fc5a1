/*
 * Handles a tap on one entry of a list dialog by comparing the tapped label with two table
 * strings. The first label launches the activity's picker for the current action, the second runs
 * handleDialogOption, and any other label does nothing.
 */
package app.ui;

import android.content.DialogInterface;

import io.codec.StringTableDecoder;

final class DialogChoiceClickListener implements DialogInterface.OnClickListener {
   final CharSequence[] items;
   final RegistrationFormActivity activity;

   DialogChoiceClickListener(RegistrationFormActivity registrationFormActivity, CharSequence[] items2) {
      this.activity = registrationFormActivity;
      this.items = items2;
   }

   public final void onClick(DialogInterface item, int which) {
      if (this.items[which].equals(StringTableDecoder.decodeString(94))) {
         this.activity.launchPickerForAction();
      } else if (this.items[which].equals(StringTableDecoder.decodeString(95))) {
         RegistrationFormActivity.handleDialogOption(this.activity);
      }
   }
}
