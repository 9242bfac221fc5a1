package app.ui;

import android.view.View;

final class CameraShutterListener implements View.OnClickListener {
    final CameraActivity owner;

    CameraShutterListener(CameraActivity cameraActivity) {
        this.owner = cameraActivity;
    }

    /**
     * Shutter and raw callbacks are null, so only pictureCallback receives the JPEG data.
     */
    public final void onClick(View view) {
        owner.camera.takePicture(null, null, owner.pictureCallback);
    }
}
