/*
 * Click handler for a ConfirmDialog button: it sets the accepted flag on the SessionManager
 * singleton, then dismisses the dialog passed to its constructor.
 */
package com.renlara.mb.util;

import android.view.View;

import app.ui.SessionManager;

import com.renlara.mb.component.ConfirmDialog;

final class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    @Override
    public final void onClick(View view) {
        SessionManager.getInstance().setFlagAccepted(true);
        dialog.dismiss();
    }

    ConfirmClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }
}
