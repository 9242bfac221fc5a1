package app.ui;

import android.hardware.Camera;

final class AutoFocusResultListener implements Camera.AutoFocusCallback {
    final CameraActivity owner;

    AutoFocusResultListener(CameraActivity cameraActivity) {
        this.owner = cameraActivity;
    }

    /**
     * Whether focus succeeded or not, retryTask is posted again one second later.
     */
    public final void onAutoFocus(boolean z, Camera camera) {
        owner.handler.postDelayed(owner.retryTask, 1000L);
    }
}
