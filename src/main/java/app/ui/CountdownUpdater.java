/*
 * Runnable that writes the countdown label from the elapsed second count it was built with. When
 * it is built as finished, it first enables resend and restyles the resend button before writing
 * the label.
 */
package app.ui;

import com.renlara.mb.R;

import java.text.DecimalFormat;

import io.codec.StringTableDecoder;

final class CountdownUpdater implements Runnable {
	final int				elapsed;

	final boolean			finished;

	final CodeEntryActivity	owner;

	CountdownUpdater(CodeEntryActivity otpActivity, boolean countdownFinished, int elapsedSeconds) {
		owner = otpActivity;
		finished = countdownFinished;
		elapsed = elapsedSeconds;
	}

	@Override
	public final void run() {
		if (finished) {
			CodeEntryActivity.enableResend(owner);
			owner.resendButton.setBackground(owner.getResources().getDrawable(R.drawable.hx));
			owner.resendButton.setTextColor(owner.getResources().getColor(R.color.fl));
		}
		DecimalFormat formatter;
		formatter = new DecimalFormat(StringTableDecoder.decodeString(4899));
		long totalSeconds;
		totalSeconds = 60;
		long remainingSeconds;
		// Remaining time is 60 minus elapsed. For example, 15 elapsed shows 45, and the finishing
		// call with 60 shows 0. The result is formatted by the fixed pattern and placed after a
		// fixed prefix.
		remainingSeconds = totalSeconds - elapsed;
		String formattedTime;
		formattedTime = formatter.format(remainingSeconds);
		owner.timerText.setText(StringTableDecoder.decodeString(4900) + formattedTime);
	}
}
