// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): the size a photo is turned into a bitmap at; a() = its original size.
package io.fotoapparat.l.a;

public final class b_2 {
    private static final b_2 ORIGINAL = new b_2();

    private b_2() {
    }

    public static b_2 a() {
        return ORIGINAL;
    }
}
