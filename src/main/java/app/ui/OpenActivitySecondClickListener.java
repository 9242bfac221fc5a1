package app.ui;

import android.content.Intent;
import android.view.View;

import com.renlara.mb.component.TransferDialog;

import io.codec.StringTableDecoder;

/**
 * Works like OpenActivityClickListener2: starts CameraActivity2 for a result with request code 10
 * and closes the TransferDialog. The difference is that pickAction is passed under the
 * table-string key at index 98 instead of 97.
 */
final class OpenActivitySecondClickListener implements View.OnClickListener {
   final RegistrationFormActivity activity;
   final TransferDialog dialog;

   OpenActivitySecondClickListener(RegistrationFormActivity registrationFormActivity, TransferDialog transferDialog) {
      this.activity = registrationFormActivity;
      this.dialog = transferDialog;
   }

   public final void onClick(View view) {
      Intent intent = new Intent(this.activity, CameraActivity2.class);
      intent.putExtra(StringTableDecoder.decodeString(98), this.activity.pickAction);
      this.activity.startActivityForResult(intent, 10);
      this.dialog.dismiss();
   }
}
