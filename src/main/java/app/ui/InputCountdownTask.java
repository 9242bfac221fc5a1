package app.ui;

import java.util.TimerTask;

/**
 * One-second tick of csmappIOA's countdown. At 60 seconds it stops itself and reports the end,
 * which lets the user ask for a new code.
 */
final class InputCountdownTask extends TimerTask {
	final csmappIOA owner;

	InputCountdownTask(csmappIOA activity) {
		owner = activity;
	}

	@Override
	public final void run() {
		owner.elapsed += 1000;
		if (owner.elapsed >= 60000) {
			this.cancel();
			csmappIOA.postCountdownUpdate(owner, 60, true);
		} else {
			csmappIOA.postCountdownUpdate(owner, (int) (owner.elapsed / 1000), false);
		}
	}
}
