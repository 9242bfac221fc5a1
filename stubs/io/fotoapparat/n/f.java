// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): a selector of the highest of the values offered (the stand-in device offers none).
package io.fotoapparat.n;

import java.util.Collections;

public final class f {
    private f() {
    }

    public static Selector<Integer> a() {
        return available -> available.isEmpty() ? null : Collections.max(available);
    }
}
