// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): focus selectors: a() = fixed, b() = auto, c() = continuous for pictures.
package io.fotoapparat.n;

import io.fotoapparat.j.FocusMode;

public final class d_2 {
    private d_2() {
    }

    public static Selector<FocusMode> a() {
        return l.a(FocusMode.FIXED);
    }

    public static Selector<FocusMode> b() {
        return l.a(FocusMode.AUTO);
    }

    public static Selector<FocusMode> c() {
        return l.a(FocusMode.CONTINUOUS_PICTURE);
    }
}
