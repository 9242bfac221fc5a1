/*
 * Confirm button of SknaCheckListener's dialog: sets isRecurring to true on the
 * TransferBankActivity and closes the dialog, leaving saveCheckBox checked.
 */
package app.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class SknaConfirmListener implements OnClickListener {
    final SknaCheckListener outer;
    final ExitConfirmDialog dialog;

    SknaConfirmListener(SknaCheckListener outer, ExitConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.outer.activity.isRecurring = Boolean.valueOf(true);
        this.dialog.dismiss();
    }
}
