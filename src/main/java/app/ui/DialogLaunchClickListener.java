/*
 * Click handler that opens CameraActivity2 for a result with request code 10, passing the owner's
 * photoType under a decoded extra key. It then dismisses the TransferDialog it was built with.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.renlara.mb.component.TransferDialog;
import io.codec.StringTableDecoder;

final class DialogLaunchClickListener implements View.OnClickListener {
    final PersonalFormActivity owner;
    final TransferDialog dialog;

    DialogLaunchClickListener(PersonalFormActivity activity, TransferDialog dialog) {
        this.owner = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.owner, CameraActivity2.class);
        intent.putExtra(StringTableDecoder.decodeString(2078), this.owner.photoType);
        // The dialog is dismissed only after the launch call returns.
        this.owner.startActivityForResult(intent, 10);
        this.dialog.dismiss();
    }
}
