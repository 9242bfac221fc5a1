// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): the logger that hands each event on to another logger on a background thread.
package io.fotoapparat.i;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 implements h {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Fotoapparat log");
        thread.setDaemon(true);
        return thread;
    });

    private final h logger;

    public a_2(h logger) {
        this.logger = logger;
    }

    @Override
    public void log(String message) {
        BACKGROUND.execute(() -> logger.log(message));
    }
}
