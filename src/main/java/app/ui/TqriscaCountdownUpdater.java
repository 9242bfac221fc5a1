package app.ui;

import com.renlara.mb.R;

import java.text.DecimalFormat;

import io.codec.StringTableDecoder;

/**
 * Redraws a 60-second countdown, with serialNumber showing seconds left and the bar showing seconds
 * elapsed. With reset, the inquiry button is restyled first.
 */
final class TqriscaCountdownUpdater implements Runnable {
    final csmatTQRISCA owner;
    final boolean reset;
    final int elapsed;

    TqriscaCountdownUpdater(csmatTQRISCA qrisPaymentActivity, boolean z, int i) {
        this.owner = qrisPaymentActivity;
        this.reset = z;
        this.elapsed = i;
    }

    public final void run() {
        if (reset) {
            csmatTQRISCA.enablePolling(owner);
            owner.inquiry.setBackground(owner.getResources().getDrawable(R.drawable.hx));
            owner.inquiry.setTextColor(owner.getResources().getColor(R.color.fl));
        }
        String pattern = StringTableDecoder.decodeString(9062);
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        String prefix = StringTableDecoder.decodeString(9063);
        // For example, elapsed 20 shows the prefix and 40 in the decoded format, and elapsed 60
        // shows 0.
        owner.serialNumber.setText(prefix + decimalFormat.format(60 - ((long) elapsed)));
        owner.progressBar.setProgress(elapsed);
    }
}
