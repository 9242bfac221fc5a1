/*
 * TimerTask for PaymentConfirmActivity. Each run adds 1000 to the activity's shared elapsed count
 * and posts the elapsed seconds; once 60 seconds are reached it cancels and posts 60 as finished.
 */
package com.renlara.mb.activity;

import java.util.TimerTask;

final class ElapsedTimerTask extends TimerTask {
    final PaymentConfirmActivity activity;

    ElapsedTimerTask(PaymentConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.elapsed += 1000;

        // Each run's 1000 counts as one second: at elapsed 59000 the task posts 59 unfinished, and
        // at 60000 it cancels and posts 60 with finished true.
        if (activity.elapsed >= 60 * 1000) {
            cancel();
            PaymentConfirmActivity.postCountdownUpdate(activity, (int) 60, true);
        } else {
            PaymentConfirmActivity.postCountdownUpdate(activity, (int) activity.elapsed / 1000, false);
        }
    }
}
