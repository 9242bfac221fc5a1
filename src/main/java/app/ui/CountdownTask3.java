/*
 * Timer task that adds intervalMillis to remainingMillis on each run and reports whole seconds to
 * postCountdownUpdate.
 */
package app.ui;

import java.util.TimerTask;

final class CountdownTask3 extends TimerTask {

	final OtpActivity owner;

	CountdownTask3(OtpActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.remainingMillis += owner.intervalMillis;
		boolean finished = false;
		int remaining;
		// Once the timeout is reached the task cancels itself and reports the cap, so 60000 gives
		// 60.
		if (owner.remainingMillis >= owner.timeoutMillis) {
			cancel();
			finished = true;
			remaining = (int) owner.timeoutMillis / 1000;
		} else {
			remaining = (int) owner.remainingMillis / 1000;
		}
		owner.postCountdownUpdate(remaining, finished);
	}
}
