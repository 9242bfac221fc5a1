// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): lens selectors: a() = front, b() = back.
package io.fotoapparat.n;

import io.fotoapparat.j.LensPosition;

public final class e_2 {
    private e_2() {
    }

    public static Selector<LensPosition> a() {
        return l.a(LensPosition.FRONT);
    }

    public static Selector<LensPosition> b() {
        return l.a(LensPosition.BACK);
    }
}
