// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): a focus mode.
package io.fotoapparat.j;

public enum FocusMode {
    FIXED,
    AUTO,
    CONTINUOUS_PICTURE
}
