/*
 * Confirm button of the dialog opened by ConfirmCheckClickListenerC. It sets csmapPPIAa's
 * urgentFlag to true and closes the dialog, leaving favoriteCheck checked.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class ConfirmYesListenerC implements View.OnClickListener {
    final ConfirmCheckClickListenerC owner;
    final ExitConfirmDialog dialog;

    ConfirmYesListenerC(ConfirmCheckClickListenerC owner, ExitConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The activity is reached through the creating listener's owner field.
        this.owner.owner.urgentFlag = Boolean.valueOf(true);
        this.dialog.dismiss();
    }
}
