package com.app.mobile.activity;

/**
 * BaseListActivity's idle task: runs when the timeout passes without interaction and shows the
 * session-expired dialog.
 */
final class DelayedRefreshRunnable implements Runnable {
    final BaseListActivity activity;

    DelayedRefreshRunnable(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseListActivity.runIdleCheck(activity);
    }
}
