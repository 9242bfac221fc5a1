package com.renlara.mb.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typeface for titles. The app ships no font file of its own, so this is the platform's default
 * typeface.
 */
public final class FontUtil {

    private FontUtil() {}

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
