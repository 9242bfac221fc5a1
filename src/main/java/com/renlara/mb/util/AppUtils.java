package com.renlara.mb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.renlara.mb.R;

public final class AppUtils {
    public static void showRateDialog(Context context){
        // The positive button goes to RateAppCallback and the negative one to DismissCallback.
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
     * A null or empty list counts as granted. Checking stops at the first permission not granted.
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
}
