package app.ui;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Adds up the amounts of all entries into minimumBalance (the total the balance must cover) and
 * shows it; runs again every second while the screen lives, so the total follows the edits.
 */
final class TotalUpdater implements Runnable {
    final csmatLTBA owner;

    TotalUpdater(csmatLTBA owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        double total = 0;
        for (String amount : csmatLTBA.bankCodes) {
            String digits = amount.replaceAll("[^0-9]", "");
            if (digits.length() > 0) {
                total += Double.parseDouble(digits);
            }
        }
        owner.minimumBalance = total;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        owner.totalText.setText(new DecimalFormat("#,##0", symbols).format(total));
        if (!owner.isFinishing()) {
            owner.refreshHandler.postDelayed(this, 1000);
        }
    }
}
