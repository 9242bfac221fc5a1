/*
 * Dexter permission callback used by CropActivity. Once every requested permission is granted, it
 * starts an intent aimed at the external MediaStore images collection with request code 1, which
 * tells its result apart from the request code 0 used by CaptureIntentListener. A partial grant
 * starts nothing.
 */
package app.ui;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.codec.StringTableDecoder;

import java.util.List;

final class GalleryIntentListener implements MultiplePermissionsListener {

    final CropActivity activity;

    GalleryIntentListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing at once shows the system prompt again with no explanation step.
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent(StringTableDecoder.decodeString(9400), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 1);
        }
    }
}
