/*
 * Cancel button of the dialog opened by ConfirmCheckClickListenerC. It closes the dialog, sets
 * csmapPPIAa's urgentFlag to false and unchecks favoriteCheck.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class ConfirmNoListenerC implements View.OnClickListener {
    final ConfirmCheckClickListenerC owner;
    final ExitConfirmDialog dialog;

    ConfirmNoListenerC(ConfirmCheckClickListenerC owner, ExitConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.owner.owner.urgentFlag = Boolean.valueOf(false);
        // Calling setChecked from code does not fire the box's OnClickListener, so the dialog is
        // not shown again.
        this.owner.owner.favoriteCheck.setChecked(false);
    }
}
