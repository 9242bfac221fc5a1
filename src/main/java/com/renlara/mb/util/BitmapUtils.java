package com.renlara.mb.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Picture helpers.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * A copy of base with logo drawn in its middle, scaled to logoSize pixels wide. Without a
     * logo the base comes back as it is.
     */
    public static Bitmap overlayLogo(Bitmap base, Bitmap logo, int logoSize) {
        if (logo == null) {
            return base;
        }
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        int height = Math.max(1, logo.getHeight() * logoSize / Math.max(1, logo.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, height, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(scaled, (result.getWidth() - logoSize) / 2f, (result.getHeight() - height) / 2f, null);
        return result;
    }
}
