/*
 * Dismiss listener that calls QrScanMenuActivity.resumeScanning each time the dialog it is
 * attached to closes, whatever caused the dismissal.
 */
package app.ui;

import android.content.DialogInterface;

final class ReloadOnDismissListener implements DialogInterface.OnDismissListener {
    final QrScanMenuActivity activity;

    ReloadOnDismissListener(QrScanMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.resumeScanning();
    }
}
