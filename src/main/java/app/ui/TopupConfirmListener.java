/*
 * Confirm button of TopupCheckListener's dialog: sets recurring to true on the TransferActivity,
 * then closes the dialog with saveCheckBox still checked.
 */
package app.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class TopupConfirmListener implements OnClickListener {
    final TopupCheckListener outer;
    final ExitConfirmDialog dialog;

    TopupConfirmListener(TopupCheckListener outer, ExitConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.outer.activity.recurring = Boolean.valueOf(true);
        this.dialog.dismiss();
    }
}
