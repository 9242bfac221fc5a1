package app.ui;

import android.hardware.Camera;
import android.util.Size;

import java.util.List;

final class PreviewSizeCallback implements Camera.PreviewCallback {
    final CameraActivity owner;

    PreviewSizeCallback(CameraActivity cameraActivity) {
        this.owner = cameraActivity;
    }

    /**
     * Runs on every preview frame. Sizes are set on parameters read from the frame's camera, then
     * applied to the camera from CameraActivity.openCamera(), and the preview is restarted.
     */
    public final void onPreviewFrame(byte[] bArr, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        Camera openCamera = CameraActivity.openCamera();
        if (openCamera != null) {
            int i = supportedPreviewSizes.get(0).width;
            int i2 = supportedPreviewSizes.get(0).height;
            parameters.setPreviewSize(i, i2);
            int i3 = supportedPreviewSizes.get(Math.min(owner.getResources().getDisplayMetrics().widthPixels, supportedPreviewSizes.size() - 1)).width;
            int i4 = supportedPreviewSizes.get(Math.min(owner.getResources().getDisplayMetrics().heightPixels, supportedPreviewSizes.size() - 1)).height;
            parameters.setPreviewSize(i3, i4);
            Size previewSize = new Size(i3, i4);
            int width = previewSize.getWidth();
            int height = previewSize.getHeight();
            openCamera.setParameters(parameters);
            openCamera.startPreview();
        }
    }
}
