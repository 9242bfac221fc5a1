/*
 * Cancel button of the dialog from SknaCheckListener: closes it, sets isRecurring false on the
 * TransferBankActivity and unchecks saveCheckBox, which raises no click and so opens no new
 * dialog.
 */
package app.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class SknaCancelListener implements OnClickListener {
    final SknaCheckListener outer;
    final ExitConfirmDialog dialog;

    SknaCancelListener(SknaCheckListener outer, ExitConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        this.outer.activity.isRecurring = Boolean.valueOf(false);
        this.outer.activity.saveCheckBox.setChecked(false);
    }
}
