package app.ui;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.renlara.mb.util.AppUtils;

import java.util.List;

import io.codec.StringTableDecoder;

final class PermissionsListener5 implements MultiplePermissionsListener {
    final app.ui.WebJsBridge holder;

    PermissionsListener5(final app.ui.WebJsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void onPermissionsChecked(final MultiplePermissionsReport report) {
        // Only when every permission is granted: show an indeterminate spinner, then start the
        // next screen from a worker thread.
        if (report.areAllPermissionsGranted()) {
            this.holder.activity.loadingDialog.setMessage(StringTableDecoder.decodeString(7745));
            this.holder.activity.loadingDialog.setProgressStyle(0);
            this.holder.activity.loadingDialog.setIndeterminate(true);
            this.holder.activity.loadingDialog.show();
            new PermissionsProgressThread(this).start();
        }
        // A permanent denial cannot be asked again through the prompt, so openAppSettings is
        // called instead.
        if (report.isAnyPermissionPermanentlyDenied()) {
            AppUtils.openAppSettings(this.holder.activity);
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(final List<PermissionRequest> permissions, final PermissionToken token) {
        // Continues without showing a rationale.
        token.continuePermissionRequest();
    }
}
