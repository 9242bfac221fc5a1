package app.ui;

import com.renlara.mb.R;

import java.text.DecimalFormat;

import io.codec.StringTableDecoder;

/**
 * Applies one timer tick to the views.
 */
final class CountdownTickRunnable4 implements Runnable {
    final CodeVerifyActivity owner;
    final boolean reset;
    final int elapsed;

    CountdownTickRunnable4(final CodeVerifyActivity owner, final boolean reset, final int elapsed) {
        this.owner = owner;
        this.reset = reset;
        this.elapsed = elapsed;
    }

    @Override
    public final void run() {
        // On the final tick the finish handler runs and the resend button is restyled.
        if (this.reset) {
            CodeVerifyActivity.enableResend(this.owner);
            this.owner.resendButton.setBackground(this.owner.getResources().getDrawable(R.drawable.hx));
            this.owner.resendButton.setTextColor(this.owner.getResources().getColor(R.color.fl));
        }
        final DecimalFormat format = new DecimalFormat(StringTableDecoder.decodeString(7991));
        // Shows the remaining time, e.g. elapsed 15 displays 60 - 15 = 45.
        this.owner.countdownText.setText(StringTableDecoder.decodeString(7992) + format.format(60L - this.elapsed));
        this.owner.progressBar.setProgress(this.elapsed);
    }
}
