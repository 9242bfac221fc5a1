/*
 * Removes the owner's queued idle task from its handler and then runs the idle-timeout handling at
 * once, so the queued task does not also fire later.
 */
package app.ui;

import android.os.Handler;

final class DismissRunnable implements Runnable {
	final IdleTimeoutActivity owner;

	DismissRunnable(IdleTimeoutActivity idleActivity) {
		owner = idleActivity;
	}

	@Override
	public final void run() {
		Handler handler;
		handler = ((IdleTimeoutActivity)owner).handler;
		Runnable idleTask;
		idleTask = ((IdleTimeoutActivity)owner).idleTask;
		handler.removeCallbacks(idleTask);
		IdleTimeoutActivity.handleIdleTimeout(owner);
	}

}
