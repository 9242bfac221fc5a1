package com.renlara.mb.util;

import android.app.Activity;
import android.view.View;

/**
 * OK button of the session-error dialog (AppUtils2.showErrorDialog): the session is already
 * cleared, so it logs out to the start.
 */
final class ErrorDialogClickListener implements View.OnClickListener {
    final Activity activity;

    @Override
    public final void onClick(View view) {
        AppUtils2.logout(activity);
    }

    ErrorDialogClickListener(Activity activity) {
        this.activity = activity;
    }
}
