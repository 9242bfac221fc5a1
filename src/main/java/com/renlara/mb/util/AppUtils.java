/*
 * Static helpers used by screens: a dialog built from three resource strings whose callbacks are
 * RateAppCallback and DismissCallback, a check that every given permission is granted, a jump to
 * this app's page in system settings, and a notice dialog about the permission request. None of
 * them keep state; each works on the Context or Activity the caller passes in.
 */
package com.renlara.mb.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

public final class AppUtils {
    /**
     * The three texts are read from the given context's resources, and RateAppCallback gets the
     * same context to start its activity later.
     */
    public static void showRateDialog(Context context){
        new com.afollestad.materialdialogs.h.a_2(context)
                .a(context.getResources().getString(R.string.k4))
                .b(context.getResources().getString(R.string.hs))
                .c(context.getResources().getString(R.string.ha))
                .b()
                .a(new RateAppCallback(context))
                .b(new DismissCallback())
                .e();
    }

    /**
     * Returns true when the array is null or empty, and otherwise false at the first permission
     * not granted; with one granted and one denied permission, the loop stops at the denied one.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens this app's page in the system settings, where a permission the user denied for good
     * can still be granted.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Tells the user, after a refused permission request, why the permissions are needed. The
     * screen's button asks again.
     */
    public static void showPermissionRationale(Activity activity) {
        NoticeDialog dialog = new NoticeDialog(activity);
        // A transparent window background leaves only the dialog's own layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.titleText.setText(R.string.fc);
        dialog.messageText.setText(R.string.util_permission_rationale);
    }
}
