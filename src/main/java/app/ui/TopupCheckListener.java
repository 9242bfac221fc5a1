/*
 * Asks for confirmation in an ExitConfirmDialog whenever a click leaves the TransferActivity's
 * saveCheckBox checked; TopupConfirmListener then sets recurring true, and TopupCancelListener
 * sets it false and unchecks the box.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class TopupCheckListener implements OnClickListener {
    final TransferActivity activity;

    TopupCheckListener(TransferActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The box has toggled by the time onClick runs; a click that unchecks it opens no dialog,
        // and recurring keeps its previous value.
        if (this.activity.saveCheckBox.isChecked()) {
            ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(this.activity);
            exitConfirmDialog.setCanceledOnTouchOutside(false);
            // Neither touching outside nor back closes the dialog, so the user must press one of
            // its two buttons.
            exitConfirmDialog.setCancelable(false);
            exitConfirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitConfirmDialog.show();
            exitConfirmDialog.titleText.setText(io.codec.StringTableDecoder.decodeString(8707));
            exitConfirmDialog.messageText.setText(io.codec.StringTableDecoder.decodeString(8708));
            exitConfirmDialog.confirmButton.setOnClickListener(new TopupConfirmListener(this, exitConfirmDialog));
            exitConfirmDialog.cancelButton.setOnClickListener(new TopupCancelListener(this, exitConfirmDialog));
        }
    }
}
