// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): which side of the device a lens faces.
package io.fotoapparat.j;

public enum LensPosition {
    FRONT,
    BACK
}
