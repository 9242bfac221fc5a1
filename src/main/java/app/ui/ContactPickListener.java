package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * The first choice opens the phone's contact picker; the contact comes back to the owner's
 * onActivityResult under request code 99.
 */
final class ContactPickListener implements DialogInterface.OnClickListener {
    final csmatLTBA owner;
    final CharSequence[] items;

    ContactPickListener(csmatLTBA owner, CharSequence[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        if (item == 0) {
            owner.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 99);
        }
    }
}
