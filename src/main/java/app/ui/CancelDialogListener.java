/*
 * Closes the ExitConfirmDialog it was built with when the attached view is clicked, and leaves all
 * TransferFormActivity state as it was.
 */
package app.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class CancelDialogListener implements OnClickListener {
    final TransferFormActivity activity;
    final ExitConfirmDialog dialog;

    CancelDialogListener(TransferFormActivity activity, ExitConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
