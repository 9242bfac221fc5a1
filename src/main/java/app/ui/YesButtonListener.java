/*
 * Confirm button paired with ReminderToggleClickListener. It sets that listener owner's confirmed
 * to true and closes the dialog, leaving agreeBox as it is.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class YesButtonListener implements View.OnClickListener {
    final ReminderToggleClickListener owner;
    final ExitConfirmDialog dialog;

    YesButtonListener(ReminderToggleClickListener owner, ExitConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set before dismiss, and the owner activity is reached through the listener's
        // owner field.
        this.owner.owner.confirmed = Boolean.valueOf(true);
        this.dialog.dismiss();
    }
}
