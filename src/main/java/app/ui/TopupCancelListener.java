/*
 * Cancel button of TopupCheckListener's dialog: closes it, sets recurring false on the
 * TransferActivity and unchecks saveCheckBox; setChecked raises no click, so the dialog does not
 * reopen.
 */
package app.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class TopupCancelListener implements OnClickListener {
    final TopupCheckListener outer;
    final ExitConfirmDialog dialog;

    TopupCancelListener(TopupCheckListener outer, ExitConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        this.outer.activity.recurring = Boolean.valueOf(false);
        this.outer.activity.saveCheckBox.setChecked(false);
    }
}
