/*
 * Dismiss listener that calls QrScanActivity.restartScanning each time the dialog it is attached
 * to closes, whatever caused the dismissal.
 */
package app.ui;

import android.content.DialogInterface;

final class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
    final QrScanActivity activity;

    RefreshOnDismissListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.restartScanning();
    }
}
