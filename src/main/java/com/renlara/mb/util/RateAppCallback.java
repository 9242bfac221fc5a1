/*
 * Dialog button callback that starts an activity through the Context it was built with.
 */
package com.renlara.mb.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.codec.StringTableDecoder;

final class RateAppCallback implements com.afollestad.materialdialogs.h.i {
    final Context context;

    RateAppCallback(Context context){
        this.context = context;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c_2 which) {
        // Action and URI prefix are decoded strings, and this app's package name is appended to
        // the prefix, so the target depends on the installed package.
        context.startActivity(new Intent(
                StringTableDecoder.decodeString(9804),
                Uri.parse(StringTableDecoder.decodeString(9805) + context.getPackageName())
        ));
    }
}
