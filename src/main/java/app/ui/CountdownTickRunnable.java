/*
 * Runnable that refreshes an InquiryActivity's countdown: the timer text shows the seconds left
 * out of 60, and the progress bar moves to the elapsed count. When highlight is set, it first
 * updates the submit state and restyles the submit button.
 */
package app.ui;

import com.renlara.mb.R;
import io.codec.StringTableDecoder;

import java.text.DecimalFormat;

final class CountdownTickRunnable implements Runnable {
    final InquiryActivity owner;
    final boolean highlight;
    final int elapsed;

    CountdownTickRunnable(InquiryActivity activity, boolean highlight, int elapsed) {
        this.owner = activity;
        this.highlight = highlight;
        this.elapsed = elapsed;
    }

    @Override
    public final void run() {
        if (this.highlight) {
            InquiryActivity.updateSubmitState(this.owner);
            this.owner.submitButton.setBackground(this.owner.getResources().getDrawable(R.drawable.hx));
            this.owner.submitButton.setTextColor(this.owner.getResources().getColor(R.color.fl));
        }
        DecimalFormat formatter = new DecimalFormat(StringTableDecoder.decodeString(1029));
        // Example: elapsed 15 shows 60 - 15 = 45, formatted with the decoded pattern and placed
        // after a decoded prefix.
        this.owner.timerText.setText(StringTableDecoder.decodeString(1030)
                + formatter.format(60L - (long) this.elapsed));
        this.owner.progressBar.setProgress(this.elapsed);
    }
}
