package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

/**
 * Only dismisses the dialog; no request is sent on this path.
 */
final class ShareDismissClickListener implements View.OnClickListener {
    final csmatSTDA owner;
    final ExitConfirmDialog dialog;

    ShareDismissClickListener(final csmatSTDA owner, final ExitConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
