// Stand-in for uCrop (not served here): the same request and result (code REQUEST_CROP, extras
// EXTRA_OUTPUT_URI / EXTRA_ERROR, RESULT_ERROR), the crop done by UCropActivity with the platform's
// android.graphics.Bitmap. There is no crop screen: the picture is cut to the asked aspect ratio about its
// centre, scaled down to the asked largest size and saved as JPEG. Options under the names the code calls:
// a(int) = compression quality, b/c/d(int) = toolbar / status bar / active widget colours (kept, but with no
// crop screen nothing shows them).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    static final String EXTRA_QUALITY = "com.yalantis.ucrop.CompressionQuality";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_WIDTH = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.MaxSizeY";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.extras);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static class Options {
        final Bundle extras = new Bundle();

        public void a(int quality) {
            extras.putInt(EXTRA_QUALITY, quality);
        }

        public void b(int toolbarColor) {
            extras.putInt("com.yalantis.ucrop.ToolbarColor", toolbarColor);
        }

        public void c(int statusBarColor) {
            extras.putInt("com.yalantis.ucrop.StatusBarColor", statusBarColor);
        }

        public void d(int activeWidgetColor) {
            extras.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", activeWidgetColor);
        }

        public void withAspectRatio(float x, float y) {
            extras.putFloat(EXTRA_ASPECT_X, x);
            extras.putFloat(EXTRA_ASPECT_Y, y);
        }

        public void withMaxResultSize(int width, int height) {
            extras.putInt(EXTRA_MAX_WIDTH, width);
            extras.putInt(EXTRA_MAX_HEIGHT, height);
        }
    }
}
