/*
 * SurfaceView that shows the live preview of an android.hardware.Camera passed in by the caller.
 * The constructor registers the view as its own holder callback. Once the surface exists it
 * becomes the preview display, and on every size or format change the preview is stopped and
 * restarted with rotation, a frame callback and one autofocus pass.
 */
package app.ui;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Static, so each newly constructed CameraPreview replaces the camera used by every instance.
     */
    private static Camera camera;
    private SurfaceHolder holder;
    private Camera.PreviewCallback previewCallback;
    private Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context,
                         Camera camera,
                         Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback) {

        super(context);

        CameraPreview.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;

        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        if (this.holder.getSurface() == null) return;

        try {
            // Stopping first lets orientation, display and callbacks be set again; a failure here
            // is ignored so the restart below still runs.
            camera.stopPreview();
        } catch (Exception ignored) {}

        try {

            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(this.holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // Autofocus is requested only after startPreview, because the Camera API rejects
            // autofocus while no preview is running.
            camera.autoFocus(autoFocusCallback);

        } catch (Exception e) {
            Log.e("CameraPreview", "Could not start camera preview", e);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {

        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException ignored) {}
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {}
}
