// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): the logger that appends each event as a line to a file.
package io.fotoapparat.i;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class e_2 implements h {
    private final File file;

    public e_2(File file) {
        this.file = file;
    }

    @Override
    public synchronized void log(String message) {
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        try (Writer out = new FileWriter(file, true)) {
            out.write(message + "\n");
        } catch (IOException ignored) {
            // A log line that cannot be written is dropped.
        }
    }
}
