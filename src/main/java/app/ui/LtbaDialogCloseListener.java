package app.ui;

import android.view.View;

import com.renlara.mb.component.NoticeDialog;

/**
 * Only dismisses the dialog on click; the stored owner is never read here.
 */
final class LtbaDialogCloseListener implements View.OnClickListener
{
    final NoticeDialog dialog;
    final csmatLTBA owner;

    LtbaDialogCloseListener(final csmatLTBA owner, final NoticeDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Dismissing is the whole action, so no result or state reaches the owner.
        this.dialog.dismiss();
    }
}
