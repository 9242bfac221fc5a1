/*
 * Timer task that adds 1000 to the owner's elapsedSeconds counter on each run and posts whole
 * seconds to the UI updater. It cancels itself once the counter reaches 60000.
 */
package app.ui;

import java.util.TimerTask;

final class CountdownTask2 extends TimerTask {
	final CodeEntryActivity	owner;

	CountdownTask2(CodeEntryActivity otpActivity) {
		owner = otpActivity;
	}

	@Override
	public final void run() {
		owner.elapsedSeconds += 1000;
		long countdownLimit = owner.elapsedSeconds;
		// At 60000 or above it posts 60 with the finished flag set. For example, 15000 posts 15
		// with the flag false.
		if (countdownLimit >= 60000) {
			this.cancel();
			CodeEntryActivity.updateTimerOnUiThread(owner, 60, true);
		} else {
			long milliseconds;
			milliseconds = owner.elapsedSeconds;
			int seconds;
			seconds = (int)milliseconds;
			seconds /= 1000;
			CodeEntryActivity.updateTimerOnUiThread(owner, seconds, false);
		}
	}
}
