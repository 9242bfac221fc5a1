package app.ui;

import java.util.TimerTask;

/**
 * Adds 1000 ms per run and stops itself after 60 runs.
 */
final class CountdownTimerTask2 extends TimerTask {
    final CodeVerifyActivity owner;

    CountdownTimerTask2(final CodeVerifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // one tick per second, finishing after 60 seconds
        this.owner.elapsedTime += 1000L;
        // At 60000 ms it cancels and posts one final tick of 60.
        if (this.owner.elapsedTime >= 60000L) {
            this.cancel();
            CodeVerifyActivity.postCountdownUpdate(this.owner, 60, true);
        }
        else {
            CodeVerifyActivity.postCountdownUpdate(this.owner, (int)this.owner.elapsedTime / 1000, false);
        }
    }
}
