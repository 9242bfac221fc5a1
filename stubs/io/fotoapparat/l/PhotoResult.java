// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): a picture being taken. a(size) = as a bitmap at that size, then a(callback)
// is told the photo on the main thread.
package io.fotoapparat.l;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class PhotoResult {
    private final Bitmap frame;

    public PhotoResult(Bitmap frame) {
        this.frame = frame;
    }

    public Pending a(io.fotoapparat.l.a.b_2 size) {
        return new Pending(new a_2(frame));
    }

    public interface Callback {
        void onResult(a_2 photo);
    }

    public static final class Pending {
        private final a_2 photo;

        Pending(a_2 photo) {
            this.photo = photo;
        }

        public void a(Callback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(photo));
        }
    }
}
