/*
 * Cancel handler for the confirm dialog opened by HistoryItemClickListener; it only dismisses the
 * dialog, so the history row and the session stay as they were.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class CancelClickListener3 implements View.OnClickListener {

    final HistoryItemClickListener parent;
    final ExitConfirmDialog dialog;

    CancelClickListener3(HistoryItemClickListener parent, ExitConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
