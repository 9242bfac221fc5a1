/*
 * Cancel button of the dialog opened by ConfirmCheckClickListenerD. It closes the dialog, sets
 * PaymentNumberInputActivity's flagged to false and unchecks checkBox.
 */
package app.ui.payment.activity;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class ConfirmNoListenerD implements View.OnClickListener {
    final ConfirmCheckClickListenerD owner;
    final ExitConfirmDialog dialog;

    ConfirmNoListenerD(ConfirmCheckClickListenerD owner, ExitConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.owner.owner.flagged = Boolean.valueOf(false);
        // setChecked from code does not fire the box's OnClickListener, so the dialog does not
        // reappear.
        this.owner.owner.checkBox.setChecked(false);
    }
}
