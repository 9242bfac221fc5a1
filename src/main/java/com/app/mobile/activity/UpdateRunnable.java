package com.app.mobile.activity;

/**
 * Runs the logging list activity's idle check whenever it is executed.
 */
final class UpdateRunnable implements Runnable {
    final BaseLoggingListActivity activity;

    UpdateRunnable(BaseLoggingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseLoggingListActivity.runIdleCheck(activity);
    }
}
