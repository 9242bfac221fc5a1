/*
 * Click handler for a ConfirmDialog button: it sets the enabled flag on the SessionManager
 * singleton to Boolean.TRUE, then dismisses the dialog passed to its constructor.
 */
package com.renlara.mb.util;

import android.view.View;

import app.ui.SessionManager;

import com.renlara.mb.component.ConfirmDialog;

final class DismissClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    @Override
    public final void onClick(View view) {
        SessionManager.getInstance().setFlagEnabled(Boolean.TRUE);
        dialog.dismiss();
    }

    DismissClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }
}
