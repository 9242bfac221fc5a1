/*
 * Click handler that restarts the QR scan activity with the same intent that launched it,
 * finishing and relaunching it with no transition animations.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class RestartClickListener implements android.view.View.OnClickListener {
    final QrScanActivity activity;

    RestartClickListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = activity.getIntent();

        // overridePendingTransition(0, 0) is called on both sides of finish(), and the intent
        // carries FLAG_ACTIVITY_NO_ANIMATION, so neither the exit nor the re-entry animates.
        activity.overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        activity.finish();
        activity.overridePendingTransition(0, 0);

        activity.startActivity(intent);
    }
}
