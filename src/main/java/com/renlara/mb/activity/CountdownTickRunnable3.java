/*
 * Runnable that applies one countdown tick to OtpVerifyActivity. It sets the progress bar to the
 * elapsed seconds and the title to a fixed prefix plus the seconds left. On the final tick it
 * first enables resending and restyles the resend button.
 */
package com.renlara.mb.activity;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.text.DecimalFormat;

final class CountdownTickRunnable3 implements Runnable {
    final OtpVerifyActivity activity;
    final boolean finished;
    final int elapsed;

    CountdownTickRunnable3(OtpVerifyActivity activity, boolean finished, int elapsed) {
        this.activity = activity;
        this.finished = finished;
        this.elapsed = elapsed;
    }

    @Override
    public final void run() {
        if (finished) {
            OtpVerifyActivity.enableResend(activity);

            activity.resendButton.setBackground(activity.getResources().getDrawable( R.drawable.hx));
            activity.resendButton.setTextColor( activity.getResources().getColor(R.color.fl));
        }

        DecimalFormat formatter = new DecimalFormat(StringTableDecoder.decodeString(6874));

        activity.progressBar.setProgress(elapsed);
        // The seconds left are timeout2 / 1000 minus elapsed; for example, timeout2 60000 and
        // elapsed 45 give 15, which is then formatted with the fixed DecimalFormat pattern.
        activity.titleText.setText(StringTableDecoder.decodeString(6875) + formatter.format(activity.timeout2 / 1000 - elapsed));
    }
}
