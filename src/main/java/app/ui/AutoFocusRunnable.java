package app.ui;

import io.codec.StringTableDecoder;

final class AutoFocusRunnable implements Runnable {
    final CameraActivity owner;

    AutoFocusRunnable(CameraActivity cameraActivity) {
        this.owner = cameraActivity;
    }

    /**
     * Skips when there is no camera or the preview is stopped. Exceptions from autoFocus are
     * caught and not rethrown.
     */
    public final void run() {
        if (owner.camera != null && owner.previewRunning) {
            try {
                owner.camera.autoFocus(owner.autoFocusCallback);
            } catch (Exception e) {
                StringTableDecoder.decodeString(9366);
                StringBuilder sb = new StringBuilder();
                sb.append(e);
                String suffix = StringTableDecoder.decodeString(9367);
                sb.append(suffix);
            }
        }
    }
}
