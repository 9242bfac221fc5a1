/*
 * Applies one countdown tick on OtpActivity's UI thread: updates the progress bar and hint, and on
 * the final tick ends the countdown and restyles the resend button.
 */
package app.ui;

import com.renlara.mb.R;

import java.text.DecimalFormat;

final class TimerUpdateRunnable implements Runnable {

	final OtpActivity owner;
	final boolean finished;
	final int completed;

	TimerUpdateRunnable(OtpActivity owner, boolean finished, int completed) {
		this.owner = owner;
		this.finished = finished;
		this.completed = completed;
	}

	@Override
	public void run() {
		if (finished) {
			owner.onCountdownFinished();
			owner.resendButton.setBackground(owner.getResources().getDrawable(R.drawable.hx));
			owner.resendButton.setTextColor(owner.getResources().getColor(R.color.fl));
		}
		DecimalFormat formatter = new DecimalFormat(io.codec.StringTableDecoder.decodeString(732));
		owner.progressBar.setProgress(completed);
		// Seconds left are timeoutMillis/1000 minus completed, so 60000 ms and 45 show 15,
		// formatted with the decoded pattern.
		owner.hintView.setText(io.codec.StringTableDecoder.decodeString(733) +
				formatter.format(owner.timeoutMillis / 1000L - completed));
	}
}
