/*
 * Confirm button of the dialog opened by ConfirmCheckClickListener. It sets PhoneInputActivity's
 * extraFlag to true and closes the dialog, leaving flagBox checked.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class ConfirmYesListener implements View.OnClickListener {
    final ConfirmCheckClickListener owner;
    final ExitConfirmDialog dialog;

    ConfirmYesListener(ConfirmCheckClickListener owner, ExitConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The activity is reached through the creating listener's owner field.
        this.owner.owner.extraFlag = Boolean.valueOf(true);
        this.dialog.dismiss();
    }
}
