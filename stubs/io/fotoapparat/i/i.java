// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): a(loggers) = one logger that hands each event on to all of them.
package io.fotoapparat.i;

public final class i {
    private i() {
    }

    public static h a(h[] loggers) {
        return message -> {
            for (h logger : loggers) logger.log(message);
        };
    }
}
