/*
 * Confirm button of the dialog opened by ConfirmCheckClickListenerD. It sets
 * PaymentNumberInputActivity's flagged to true and closes the dialog, leaving checkBox checked.
 */
package app.ui.payment.activity;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class ConfirmYesListenerD implements View.OnClickListener {
    final ConfirmCheckClickListenerD owner;
    final ExitConfirmDialog dialog;

    ConfirmYesListenerD(ConfirmCheckClickListenerD owner, ExitConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The activity is reached through the creating listener's owner field.
        this.owner.owner.flagged = Boolean.valueOf(true);
        this.dialog.dismiss();
    }
}
