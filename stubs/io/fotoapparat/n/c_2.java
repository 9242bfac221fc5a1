// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): flash selectors: a() = off, b() = torch.
package io.fotoapparat.n;

import io.fotoapparat.j.b_2;

public final class c_2 {
    private c_2() {
    }

    public static Selector<b_2> a() {
        return l.a((b_2) b_2.Off.a);
    }

    public static Selector<b_2> b() {
        return l.a((b_2) b_2.Torch.a);
    }
}
