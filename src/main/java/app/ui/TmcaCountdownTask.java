package app.ui;

import java.util.TimerTask;

final class TmcaCountdownTask extends TimerTask {
    final OtpVerifyActivity owner;

    TmcaCountdownTask(OtpVerifyActivity otpActivity) {
        this.owner = otpActivity;
    }

    /**
     * Each tick adds 1000 ms. At 60 000 ms the task cancels itself and sends a final update of 60
     * with reset.
     */
    public final void run() {
        owner.elapsed += 1000;
        long elapsed = owner.elapsed;
        if (elapsed >= 60 * 1000L) {
            cancel();
            owner.updateCountdown(60, true);
            return;
        }
        OtpVerifyActivity otpActivity = owner;
        // The cast applies before the division, so 15 000 ms gives 15.
        int elapsedSec = (int) otpActivity.elapsed / 1000;
        int i = elapsedSec;
        otpActivity.updateCountdown(i, false);
    }
}
