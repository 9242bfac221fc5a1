package app.ui.main.screens;

import java.util.TimerTask;

/**
 * elapsedSeconds grows by 1000 per run, so it holds milliseconds.
 */
final class CountdownTimerTaskB extends TimerTask {
    final OtpActivity owner;

    CountdownTimerTaskB(final OtpActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.elapsedSeconds += 1000L;
        // At 60000 it cancels and posts a final tick of 60.
        if (this.owner.elapsedSeconds >= 60000L) {
            this.cancel();
            OtpActivity.postCountdownUpdate(this.owner, 60, true);
        }
        else {
            // Whole seconds, e.g. 15000 gives 15.
            OtpActivity.postCountdownUpdate(this.owner, (int)this.owner.elapsedSeconds / 1000, false);
        }
    }
}
