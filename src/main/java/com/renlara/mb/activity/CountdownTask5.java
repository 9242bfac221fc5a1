/*
 * TimerTask for OtpVerifyActivity. Each run adds tickInterval2 to the activity's shared elapsed
 * count and posts the elapsed whole seconds, capped at timeout2, through postCountdownUpdate.
 */
package com.renlara.mb.activity;

import java.util.TimerTask;

final class CountdownTask5 extends TimerTask {
    final OtpVerifyActivity activity;

    CountdownTask5(OtpVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.elapsed += activity.tickInterval2;

        int elapsed;
        boolean isFinished = false;

        // Example: tickInterval2 1000 and timeout2 60000 post 1 through 59. At 60000 the task
        // cancels and posts 60 with isFinished true. cancel() stops later runs, but this run still
        // posts.
        if (activity.elapsed >= activity.timeout2) {
            cancel();

            elapsed = (int) activity.timeout2 / 1000;
            isFinished = true;
        } else {
            elapsed = (int) activity.elapsed / 1000;
        }

        OtpVerifyActivity.postCountdownUpdate(activity, elapsed, isFinished);
    }
}
