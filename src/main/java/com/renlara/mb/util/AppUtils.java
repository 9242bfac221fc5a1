package com.renlara.mb.util;

import android.content.Context;
import android.content.pm.PackageManager;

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
                if (androidx.core.app.a_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
