package app.ui;

import com.renlara.mb.R;

/**
 * Countdown display of csmappIOA, run on the main thread: shows the seconds left out of 60 and,
 * when the countdown ends, turns the resend button on with its active look.
 */
final class CountdownUpdateRunnable implements Runnable {
	final csmappIOA owner;
	final boolean finished;
	final int elapsed;

	CountdownUpdateRunnable(csmappIOA activity, boolean countdownFinished, int elapsedSeconds) {
		owner = activity;
		finished = countdownFinished;
		elapsed = elapsedSeconds;
	}

	@Override
	public final void run() {
		if (finished) {
			csmappIOA.enableResend(owner);
			owner.resendButton.setBackground(owner.getResources().getDrawable(R.drawable.hx));
			owner.resendButton.setTextColor(owner.getResources().getColor(R.color.fl));
		}
		owner.infoText.setText(String.valueOf(60 - elapsed));
	}
}
