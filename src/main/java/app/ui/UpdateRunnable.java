package app.ui;

/**
 * Runs the session activity's idle check whenever it is executed.
 */
final class UpdateRunnable implements Runnable {
    final SessionActivity activity;

    UpdateRunnable(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SessionActivity.runIdleCheck(activity);
    }
}
