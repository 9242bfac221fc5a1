/*
 * Acts on the outcome of a multi-permission request. When every permission is granted, it opens a
 * picker: openPickerAfterPermission if pickAction matches a table string, ignoring case, and
 * launchPickerForAction otherwise. When any permission is permanently denied, it opens the app's
 * settings screen.
 */
package app.ui;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.renlara.mb.util.AppUtils;

import io.codec.StringTableDecoder;

import java.util.List;

final class PermissionsListener2 implements MultiplePermissionsListener {
   final RegistrationFormActivity activity;

   PermissionsListener2(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
      // Continues the request right away, without showing the user any rationale first.
      permissionToken.continuePermissionRequest();
   }

   public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
      if (multiplePermissionsReport.areAllPermissionsGranted()) {
         if (this.activity.pickAction.equalsIgnoreCase(StringTableDecoder.decodeString(96))) {
            RegistrationFormActivity.openPickerAfterPermission(this.activity);
         } else {
            this.activity.launchPickerForAction();
         }
      }
      if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
         AppUtils.openAppSettings(this.activity);
      }
   }
}
