/*
 * Cancel button of the dialog opened by ConfirmCheckClickListener. It closes the dialog, sets
 * PhoneInputActivity's extraFlag to false and unchecks flagBox, undoing the click.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class ConfirmNoListener implements View.OnClickListener {
    final ConfirmCheckClickListener owner;
    final ExitConfirmDialog dialog;

    ConfirmNoListener(ConfirmCheckClickListener owner, ExitConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.owner.owner.extraFlag = Boolean.valueOf(false);
        // Calling setChecked from code does not fire the box's OnClickListener, so the dialog does
        // not reopen.
        this.owner.owner.flagBox.setChecked(false);
    }
}
