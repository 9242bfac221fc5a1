package app.ui;

import java.util.TimerTask;

final class CountdownTask5 extends TimerTask {
    final OtpActivity activity;

    CountdownTask5(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each run adds tickInterval. Once timeout is reached the task cancels itself and reports
        // timeout in seconds, so 60000 gives 60.
        activity.elapsed += activity.tickInterval;

        int elapsed;
        boolean isFinished = false;

        if (activity.elapsed >= activity.timeout) {
            cancel();

            elapsed = (int) activity.timeout / 1000;
            isFinished = true;
        } else {
            elapsed = (int) activity.elapsed / 1000;
        }

        OtpActivity.updateCountdown(activity, elapsed, isFinished);
    }
}
