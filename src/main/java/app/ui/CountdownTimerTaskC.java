package app.ui;

import java.util.TimerTask;

/**
 * elapsedTicks grows by 1000 per run, so it holds milliseconds.
 */
final class CountdownTimerTaskC extends TimerTask {
    final CheckoutActivity owner;

    CountdownTimerTaskC(final CheckoutActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.elapsedTicks += 1000L;
        // At 60000 it cancels and posts a final tick of 60.
        if (this.owner.elapsedTicks >= 60000L) {
            this.cancel();
            CheckoutActivity.postCountdownUpdate(this.owner, 60, true);
        }
        else {
            // Whole seconds, e.g. 15000 gives 15.
            CheckoutActivity.postCountdownUpdate(this.owner, (int)this.owner.elapsedTicks / 1000, false);
        }
    }
}
