/*
 * Puts the tapped dialog item into phoneField; the cast needs each entry of items to be a String,
 * since any other CharSequence throws ClassCastException.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ItemTextSetListener implements OnClickListener {
    final TransferFormActivity activity;
    final CharSequence[] items;

    ItemTextSetListener(TransferFormActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int item) {
        activity.phoneField.setText((String) items[item]);
    }
}
