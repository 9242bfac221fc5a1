package app.ui;

import com.renlara.mb.R;

import java.text.DecimalFormat;

import io.codec.StringTableDecoder;

/**
 * Redraws a 60-second countdown, with the label showing seconds left and the bar showing seconds
 * elapsed. With reset, resendButton is restyled first.
 */
final class TmcaCountdownUpdater implements Runnable {
    final OtpVerifyActivity owner;
    final boolean reset;
    final int elapsed;

    TmcaCountdownUpdater(OtpVerifyActivity otpActivity, boolean z, int i) {
        this.owner = otpActivity;
        this.reset = z;
        this.elapsed = i;
    }

    public final void run() {
        if (reset) {
            owner.resendEnabled = true;
            owner.resendButton.setBackground(owner.getResources().getDrawable(R.drawable.hx));
            owner.resendButton.setTextColor(owner.getResources().getColor(R.color.fl));
        }
        String pattern = StringTableDecoder.decodeString(8932);
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        String prefix = StringTableDecoder.decodeString(8933);
        // For example, elapsed 15 shows the prefix and 45, and elapsed 60 shows 0.
        owner.countdownLabel.setText(prefix + decimalFormat.format(60 - ((long) elapsed)));
        owner.progressBar.setProgress(elapsed);
    }
}
