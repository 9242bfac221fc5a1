// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): the frame processor. The stand-in device makes no preview frames, so nothing is
// ever handed to one and it has nothing to implement.
package io.fotoapparat.k;

public interface b_2 {
}
