package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Show listener of csmapiIPI's page dialog: marks the page step as not yet finished each time the
 * dialog appears.
 */
final class DialogShowListener implements DialogInterface.OnShowListener {
    final csmapiIPI owner;
    final AlertDialog dialog;

    DialogShowListener(csmapiIPI activity, AlertDialog alertDialog) {
        this.owner = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        owner.finished = false;
    }
}
