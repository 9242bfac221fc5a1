package app.ui;

import android.content.DialogInterface;

/**
 * Close button of csmapiIPI's page dialog; the dialog closes itself on a button press, so there is
 * nothing more to do.
 */
final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final csmapiIPI owner;

    NoOpDialogListener(csmapiIPI activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
