package com.renlara.mb.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface the list titles are set in. The app ships no font file of its own, so this is the
 * platform's bold default.
 */
public final class FontUtil {

    private FontUtil() {
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
