package app.ui;

import java.util.TimerTask;

final class ElapsedTimerTask extends TimerTask {
    final PinActivity activity;

    ElapsedTimerTask(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Adds one second per run, which assumes a 1000 ms schedule. At 60000 it cancels and
        // reports exactly 60 as finished.
        activity.elapsed += 1000;

        if (activity.elapsed >= 60 * 1000) {
            cancel();
            PinActivity.updateCountdown(activity, (int) 60, true);
        } else {
            PinActivity.updateCountdown(activity, (int) activity.elapsed / 1000, false);
        }
    }
}
