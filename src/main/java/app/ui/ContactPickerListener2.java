/*
 * Offers only the contacts-picker choice of ContactPickerDialogListener: when the tapped item's
 * text equals one fixed string, it starts a pick on the device contacts under request code 99, and
 * other items do nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

final class ContactPickerListener2 implements DialogInterface.OnClickListener {
    final TransferFormActivity activity;
    final CharSequence[] items;

    ContactPickerListener2(TransferFormActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        if (items[item].equals(io.codec.StringTableDecoder.decodeString(8525))) {
            activity.startActivityForResult(new Intent(io.codec.StringTableDecoder.decodeString(8526), ContactsContract.Contacts.CONTENT_URI), 99);
        }
    }
}
