package app.ui;

import android.content.DialogInterface;

/**
 * The picked number of the chosen contact goes into the number field.
 */
final class SelectOptionListener implements DialogInterface.OnClickListener {
    final csmatLTBA owner;
    final CharSequence[] items;

    SelectOptionListener(csmatLTBA owner, CharSequence[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        csmatLTBA.phoneField.setText(items[item]);
    }
}
