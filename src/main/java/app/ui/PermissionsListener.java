/*
 * Dexter callback for a multi-permission request from the form. It lets the request continue when
 * a rationale is due, calls the owner's requestStoragePermissions once all permissions are
 * granted, and opens the app settings if any is permanently denied.
 */
package app.ui;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.renlara.mb.util.AppUtils;

import java.util.List;

final class PermissionsListener implements MultiplePermissionsListener {
    final PersonalFormActivity owner;

    PermissionsListener(PersonalFormActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
            PermissionToken token) {
        // No rationale is shown here; the request just continues.
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            this.owner.requestStoragePermissions();
        }
        // A separate if, not an else-if, so it is checked whatever the first test gave.
        if (report.isAnyPermissionPermanentlyDenied()) {
            AppUtils.openAppSettings(this.owner);
        }
    }
}
