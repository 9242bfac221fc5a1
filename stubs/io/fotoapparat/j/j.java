// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): how the preview fills its view.
package io.fotoapparat.j;

public enum j {
    CenterCrop
}
