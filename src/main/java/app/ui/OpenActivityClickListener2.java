/*
 * On click, starts CameraActivity2 for a result with request code 10 and passes the activity's
 * pickAction under the table-string key at index 97. It then dismisses the TransferDialog that
 * holds this button.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.renlara.mb.component.TransferDialog;

import io.codec.StringTableDecoder;

final class OpenActivityClickListener2 implements View.OnClickListener {
   final TransferDialog dialog;
   final RegistrationFormActivity activity;

   OpenActivityClickListener2(RegistrationFormActivity registrationFormActivity, TransferDialog transferDialog) {
      this.activity = registrationFormActivity;
      this.dialog = transferDialog;
   }

   public final void onClick(View view) {
      Intent intent = new Intent(this.activity, CameraActivity2.class);
      intent.putExtra(StringTableDecoder.decodeString(97), this.activity.pickAction);
      this.activity.startActivityForResult(intent, 10);
      this.dialog.dismiss();
   }
}
