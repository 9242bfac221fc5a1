/*
 * Background thread that, once started, waits up to one second on its own monitor and then ends,
 * holding its RegisterTask reference.
 */
package app.ui;

final class UploadDelayThread extends Thread {

    final RegisterTask task;

    UploadDelayThread(RegisterTask task) {
        this.task = task;
    }

    public final void run() {
        try {
            synchronized (this) {
                wait(1000);
                return;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
