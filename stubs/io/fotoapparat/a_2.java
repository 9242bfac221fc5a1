// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): the camera (Fotoapparat). a(context) gives its builder: a(view) = preview view,
// a(focusView), a(scaleType), a(lens selector), a(frame processor), a(logger), a() = build. The camera: a() =
// start, b() = stop, c() = take a picture, a(update) = change its configuration, a(lens, configuration) =
// switch lens, a(lens) = whether the device has such a lens (asked of the platform's camera list).
// The stand-in device makes no image: a picture it takes is a blank black 640x480 frame, handed over on
// the main thread; its events go to the logger.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import io.fotoapparat.i.h;
import io.fotoapparat.j.LensPosition;
import io.fotoapparat.j.j;
import io.fotoapparat.l.PhotoResult;
import io.fotoapparat.n.Selector;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 480;

    private final h logger;

    private a_2(h logger) {
        this.logger = logger != null ? logger : message -> { };
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public void a() {
        logger.log("start");
    }

    public void b() {
        logger.log("stop");
    }

    public PhotoResult c() {
        logger.log("takePicture");
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        return new PhotoResult(frame);
    }

    public void a(io.fotoapparat.d.d_2 update) {
        logger.log("updateConfiguration");
    }

    public void a(Selector<LensPosition> lens, io.fotoapparat.d.a_2 configuration) {
        logger.log("switchTo");
    }

    public boolean a(Selector<LensPosition> lens) {
        return lens.select(lensesOnDevice()) != null;
    }

    private static List<LensPosition> lensesOnDevice() {
        List<LensPosition> lenses = new ArrayList<>();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int n = 0; n < Camera.getNumberOfCameras(); n++) {
            Camera.getCameraInfo(n, info);
            lenses.add(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? LensPosition.FRONT : LensPosition.BACK);
        }
        return lenses;
    }

    /** Views, scale type, lens and frame processor are taken and left unused: the device shows no preview. */
    public static final class Builder {
        private h logger;

        private Builder(Context context) {
        }

        public Builder a(CameraView view) {
            return this;
        }

        public Builder a(FocusView focusView) {
            return this;
        }

        public Builder a(j scaleType) {
            return this;
        }

        public Builder a(Selector<LensPosition> lens) {
            return this;
        }

        public Builder a(io.fotoapparat.k.b_2 frameProcessor) {
            return this;
        }

        public Builder a(h logger) {
            this.logger = logger;
            return this;
        }

        public a_2 a() {
            return new a_2(logger);
        }
    }
}
