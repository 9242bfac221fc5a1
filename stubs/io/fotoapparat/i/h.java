// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): a logger of the camera's events.
package io.fotoapparat.i;

public interface h {
    void log(String message);
}
