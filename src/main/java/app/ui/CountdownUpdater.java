package app.ui;

import com.renlara.mb.R;

import java.text.DecimalFormat;

import io.codec.StringTableDecoder;

final class CountdownUpdater implements Runnable {
	final int				elapsed;

	final boolean			finished;

	final OtpVerifyActivity	owner;

	CountdownUpdater(OtpVerifyActivity otpActivity, boolean countdownFinished, int elapsedSeconds) {
		owner = otpActivity;
		finished = countdownFinished;
		elapsed = elapsedSeconds;
	}

	@Override
	public final void run() {
		// On the finished run, the resend button gets its active background and text color before
		// the timer text updates.
		if (finished) {
			OtpVerifyActivity.onCountdownFinished(owner);
			owner.resendBtn.setBackground(owner.getResources().getDrawable(R.drawable.hx));
			owner.resendBtn.setTextColor(owner.getResources().getColor(R.color.fl));
		}
		DecimalFormat formatter;
		formatter = new DecimalFormat(StringTableDecoder.decodeString(4899));
		long totalSeconds;
		totalSeconds = 60;
		long remainingSeconds;
		// This is the time left out of 60. For example, elapsed 15 shows 45, and the finished
		// value 60 shows 0.
		remainingSeconds = totalSeconds - elapsed;
		String formattedTime;
		formattedTime = formatter.format(remainingSeconds);
		owner.timerTv.setText(StringTableDecoder.decodeString(4900) + formattedTime);
	}
}
