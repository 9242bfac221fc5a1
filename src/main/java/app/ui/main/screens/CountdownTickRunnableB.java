package app.ui.main.screens;

import com.renlara.mb.R;

import java.text.DecimalFormat;

import io.codec.StringTableDecoder;

/**
 * Applies one timer tick to the views.
 */
final class CountdownTickRunnableB implements Runnable {
    final OtpActivity owner;
    final boolean reset;
    final int elapsed;

    CountdownTickRunnableB(final OtpActivity owner, final boolean reset, final int elapsed) {
        this.owner = owner;
        this.reset = reset;
        this.elapsed = elapsed;
    }

    @Override
    public final void run() {
        // On the final tick the finish handler runs and actionButton is restyled.
        if (this.reset) {
            OtpActivity.enableResend(this.owner);
            this.owner.actionButton.setBackground(this.owner.getResources().getDrawable(R.drawable.hx));
            this.owner.actionButton.setTextColor(this.owner.getResources().getColor(R.color.fl));
        }
        final DecimalFormat format = new DecimalFormat(StringTableDecoder.decodeString(8125));
        // Shows the remaining time, e.g. elapsed 15 displays 60 - 15 = 45.
        this.owner.statusText.setText(StringTableDecoder.decodeString(8126) + format.format(60L - this.elapsed));
        this.owner.progressBar.setProgress(this.elapsed);
    }
}
