/*
 * Dexter permission callback for PhotoFormActivity. Once every requested permission is granted, it
 * shows a TransferDialog whose close button opens CameraActivity2 with the form's url under
 * request code 10. If any permission is permanently denied, it opens the app's settings through
 * AppUtils. When a rationale should be shown, it continues the request at once without explaining
 * anything to the user.
 */
package com.renlara.mb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import app.ui.CameraActivity2;

import com.renlara.mb.R;
import com.renlara.mb.component.TransferDialog;
import com.renlara.mb.util.AppUtils;

import io.codec.StringTableDecoder;

import java.util.List;

final class CameraPermissionListener implements MultiplePermissionsListener {
    final PhotoFormActivity activity;

    CameraPermissionListener(PhotoFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The two checks are independent, but when all permissions are granted none can be
        // permanently denied, so at most one branch acts.
        if (report.areAllPermissionsGranted()) {
            TransferDialog dialog = new TransferDialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            dialog.firstText.setText(StringTableDecoder.decodeString(4427));
            dialog.firstImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.fc));
            dialog.secondText.setText(StringTableDecoder.decodeString(4428));
            dialog.closeButton.setText(StringTableDecoder.decodeString(4429));

            // The close button both dismisses the dialog and starts CameraActivity2 with the
            // form's url, using request code 10.
            dialog.closeButton.setOnClickListener((v) -> {
                dialog.dismiss();
                Intent intent = new Intent(activity, CameraActivity2.class);
                intent.putExtra(StringTableDecoder.decodeString(4430), activity.url);
                activity.startActivityForResult(intent, 10);
            });
        }
        // A permanently denied permission is not prompted for again, so the settings screen is
        // left as the way for the user to grant it.
        if (report.isAnyPermissionPermanentlyDenied()) {
            AppUtils.openAppSettings(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> perms, PermissionToken token) {
        // Continuing the token lets Dexter go on to the system prompt; without this call the
        // request would stay pending.
        token.continuePermissionRequest();
    }
}
