package app.ui.payment.activity;

import android.content.DialogInterface;

/**
 * Pick among a contact's numbers: the chosen one fills the input.
 */
final class OptionSelectedListener implements DialogInterface.OnClickListener {
    final PaymentSelectionInputActivity owner;
    final CharSequence[] entries;

    OptionSelectedListener(PaymentSelectionInputActivity owner, CharSequence[] entries) {
        this.owner = owner;
        this.entries = entries;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.input.setText(this.entries[which].toString());
    }
}
