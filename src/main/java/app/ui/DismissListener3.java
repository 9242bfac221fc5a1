/*
 * Dismisses the given ExitConfirmDialog when its button is clicked, changing nothing else on the
 * TransferFormActivity, the same as CancelDialogListener.
 */
package app.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class DismissListener3 implements OnClickListener {
    final TransferFormActivity activity;
    final ExitConfirmDialog dialog;

    DismissListener3(TransferFormActivity activity, ExitConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
