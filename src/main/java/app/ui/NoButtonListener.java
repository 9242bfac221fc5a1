/*
 * Cancel button paired with ReminderToggleClickListener. It closes the dialog, sets that listener
 * owner's confirmed to false and unchecks agreeBox.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class NoButtonListener implements View.OnClickListener {
    final ReminderToggleClickListener owner;
    final ExitConfirmDialog dialog;

    NoButtonListener(ReminderToggleClickListener owner, ExitConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.owner.owner.confirmed = Boolean.valueOf(false);
        // setChecked from code does not fire the box's click listener, so no new dialog opens.
        this.owner.owner.agreeBox.setChecked(false);
    }
}
