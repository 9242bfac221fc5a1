/*
 * Dexter permission callback used by CropActivity. When every requested permission is granted on
 * API level 20 or later, it builds a file name from the current time, adds the output Uri that
 * CropActivity derives from that name to an intent, and starts the intent for request code 0.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.codec.StringTableDecoder;

import java.util.List;

final class CaptureIntentListener implements MultiplePermissionsListener {

    final CropActivity activity;

    CaptureIntentListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing at once shows the system permission prompt again with no explanation step in
        // between.
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted() && Build.VERSION.SDK_INT > 19) {

            // Kept in a static CropActivity field rather than on this listener, so it can still be
            // read after the listener is gone; a clock reading of 5000 ms gives 5000 followed by
            // the suffix string.
            CropActivity.pendingFileName = System.currentTimeMillis() + StringTableDecoder.decodeString(9397);

            Intent intent = new Intent(StringTableDecoder.decodeString(9398));
            intent.putExtra(StringTableDecoder.decodeString(9399), activity.createOutputUri(CropActivity.pendingFileName));

            // Skipping when no activity resolves the intent avoids an ActivityNotFoundException
            // from startActivityForResult.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, 0);
            }
        }
    }
}
