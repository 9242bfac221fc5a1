/*
 * Applies one countdown tick to the payment confirmation screen: on the final tick it enables and
 * restyles the resend button, then shows the remaining seconds as text and the elapsed seconds on
 * the progress bar. Each instance carries one snapshot of the tick state.
 */
package com.renlara.mb.activity;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.text.DecimalFormat;

final class TimerTickRunnable implements Runnable {
    final PaymentConfirmActivity activity;
    final boolean finished;
    /**
     * Whole seconds already passed, from 0 to 60.
     */
    final int elapsed;

    TimerTickRunnable(PaymentConfirmActivity activity, boolean finished, int elapsed) {
        this.activity = activity;
        this.finished = finished;
        this.elapsed = elapsed;
    }

    @Override
    public final void run() {
        // True only on the last tick, when elapsed has reached 60.
        if (finished) {
            PaymentConfirmActivity.enableResend(activity);

            activity.resendButton.setBackground(activity.getResources().getDrawable( R.drawable.hx));
            activity.resendButton.setTextColor(activity.getResources().getColor( R.color.fl));
        }

        DecimalFormat formatter = new DecimalFormat(StringTableDecoder.decodeString(6923));

        // Remaining time is a fixed 60 minus elapsed, so 15 elapsed shows 45. The bar counts up in
        // seconds while the text counts down.
        activity.statusText.setText(StringTableDecoder.decodeString(6924) + formatter.format(60 - elapsed));
        activity.progressBar.setProgress(elapsed);
    }
}
