package com.renlara.mb.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Image helpers for the generated QR codes.
 */
public final class BitmapUtils {

    private BitmapUtils() {}

    /**
     * Returns a copy of image with logo drawn in its centre, scaled to size by size pixels (QR
     * codes keep reading with a small logo over their middle).
     */
    public static Bitmap overlayLogo(Bitmap image, Bitmap logo, int size) {
        Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(scaled, (result.getWidth() - size) / 2f, (result.getHeight() - size) / 2f, null);
        return result;
    }
}
