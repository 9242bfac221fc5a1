package app.ui.payment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

import app.ui.RequestTask;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * Two options: one opens the contact picker (its pick comes back with request code 99), the
 * other asks the server for the saved entries.
 */
final class ContactOptionsListener implements DialogInterface.OnClickListener {
    final PaymentSelectionInputActivity owner;
    final String[] items;

    ContactOptionsListener(PaymentSelectionInputActivity owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.items[which].equals(StringTableDecoder.decodeString(6155))) {
            Intent intent = new Intent(StringTableDecoder.decodeString(6156), ContactsContract.Contacts.CONTENT_URI);
            this.owner.startActivityForResult(intent, 99);
        } else if (this.items[which].equals(StringTableDecoder.decodeString(6157))) {
            PaymentSelectionInputActivity target = this.owner;
            target.state = StringTableDecoder.decodeString(6158);
            String deviceId = AppUtils2.deviceId(target);
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(6159) + String.valueOf(target.timeoutMinutes)
                    + StringTableDecoder.decodeString(6160) + target.sessionId + StringTableDecoder.decodeString(6161)
                    + deviceId + StringTableDecoder.decodeString(6162) + StringTableDecoder.decodeString(6163);
            new RequestTask(target, target).execute(url, 0);
        }
    }
}
