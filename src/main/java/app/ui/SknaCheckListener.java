/*
 * Asks for confirmation in an ExitConfirmDialog whenever a click leaves the TransferBankActivity's
 * saveCheckBox checked; SknaConfirmListener then sets isRecurring true, and SknaCancelListener
 * sets it false and unchecks the box.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class SknaCheckListener implements OnClickListener {
    final TransferBankActivity activity;

    SknaCheckListener(TransferBankActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The box has already toggled when onClick runs; a click that unchecks it skips the
        // dialog, so isRecurring keeps its previous value.
        if (this.activity.saveCheckBox.isChecked()) {
            ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(this.activity);
            exitConfirmDialog.setCanceledOnTouchOutside(false);
            // Touching outside or pressing back cannot close the dialog, so the two buttons are
            // the only exits.
            exitConfirmDialog.setCancelable(false);
            exitConfirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitConfirmDialog.show();
            exitConfirmDialog.titleText.setText(io.codec.StringTableDecoder.decodeString(8835));
            exitConfirmDialog.messageText.setText(io.codec.StringTableDecoder.decodeString(8836));
            exitConfirmDialog.confirmButton.setOnClickListener(new SknaConfirmListener(this, exitConfirmDialog));
            exitConfirmDialog.cancelButton.setOnClickListener(new SknaCancelListener(this, exitConfirmDialog));
        }
    }
}
