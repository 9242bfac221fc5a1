// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): the logger that writes to the device log.
package io.fotoapparat.i;

import android.util.Log;

public class g implements h {
    @Override
    public void log(String message) {
        Log.d("Fotoapparat", message);
    }
}
