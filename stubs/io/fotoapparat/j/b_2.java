// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): a flash mode: a_2 = auto, b_3 = auto with red-eye reduction, Off, Torch;
// each one's only value is its field a.
package io.fotoapparat.j;

public abstract class b_2 {
    private b_2() {
    }

    public static final class a_2 extends b_2 {
        public static final a_2 a = new a_2();
    }

    public static final class b_3 extends b_2 {
        public static final b_3 a = new b_3();
    }

    public static final class Off extends b_2 {
        public static final Off a = new Off();
    }

    public static final class Torch extends b_2 {
        public static final Torch a = new Torch();
    }
}
