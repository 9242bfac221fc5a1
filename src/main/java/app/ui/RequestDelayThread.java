/*
 * Background thread that, once started, waits up to one second on its own monitor and then ends,
 * holding its RequestTask reference.
 */
package app.ui;

final class RequestDelayThread extends Thread {

    final RequestTask task;

    RequestDelayThread(RequestTask requestTask) {
        this.task = requestTask;
    }

    public final void run() {
        try {
            synchronized (this) {
                wait(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
