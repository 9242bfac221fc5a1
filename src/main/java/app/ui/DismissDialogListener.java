package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

/**
 * Cancel button of the info dialog: closes it and leaves the panel hidden.
 */
final class DismissDialogListener implements View.OnClickListener {
    final csmaDSA owner;
    final ExitConfirmDialog dialog;

    DismissDialogListener(csmaDSA activity, ExitConfirmDialog dialog) {
        this.owner = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
