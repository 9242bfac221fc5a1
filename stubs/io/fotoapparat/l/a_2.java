// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): a photo taken, as a bitmap (field a).
package io.fotoapparat.l;

import android.graphics.Bitmap;

public class a_2 {
    public final Bitmap a;

    public a_2(Bitmap bitmap) {
        this.a = bitmap;
    }
}
