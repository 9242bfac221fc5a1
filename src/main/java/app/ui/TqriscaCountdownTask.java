package app.ui;

import java.util.TimerTask;

final class TqriscaCountdownTask extends TimerTask {
    final csmatTQRISCA owner;

    TqriscaCountdownTask(csmatTQRISCA qrisPaymentActivity) {
        this.owner = qrisPaymentActivity;
    }

    /**
     * Each tick adds 1000 ms. At 60 000 ms the task cancels itself and sends one last update of 60
     * with reset set.
     */
    public final void run() {
        owner.elapsed += 1000;
        long elapsed = owner.elapsed;
        if (elapsed >= 60 * 1000L) {
            cancel();
            csmatTQRISCA.postCountdown(owner, 60, true);
            return;
        }
        csmatTQRISCA qrisPaymentActivity = owner;
        // The cast applies before the division, so 20 000 ms gives 20.
        int elapsedSec = (int) qrisPaymentActivity.elapsed / 1000;
        int i = elapsedSec;
        csmatTQRISCA.postCountdown(qrisPaymentActivity, i, false);
    }
}
