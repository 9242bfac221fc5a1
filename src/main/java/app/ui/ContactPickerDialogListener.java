/*
 * Acts on a choice from a list dialog by comparing the chosen item's text with fixed strings: one
 * choice opens a contacts picker, another sends a server request carrying the session and device.
 * Any other choice does nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

final class ContactPickerDialogListener implements DialogInterface.OnClickListener {
    final TransferFormActivity activity;
    final CharSequence[] items;

    ContactPickerDialogListener(TransferFormActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        // Matching is by text equality, so the entries of items must equal these exact strings; an
        // index outside items throws.
        if (items[item].equals(io.codec.StringTableDecoder.decodeString(8516))) {
            Intent intent = new Intent(io.codec.StringTableDecoder.decodeString(8517), ContactsContract.Contacts.CONTENT_URI);
            // The chosen contact returns to the activity's onActivityResult under request code 99.
            activity.startActivityForResult(intent, 99);
            return;
        }
        if (this.items[item].equals(io.codec.StringTableDecoder.decodeString(8518))) {
            activity.lastAction = io.codec.StringTableDecoder.decodeString(8519);
            String deviceId = AppUtils2.deviceId(activity);
            // The URL joins apiHost, timeoutMinutes, sessionId and the device id between fixed
            // pieces, and the task receives it with Integer 0 as its second parameter.
            new RequestTask(activity, activity).execute(new Object[]{new ServerConfig().apiHost + io.codec.StringTableDecoder.decodeString(8520) + activity.timeoutMinutes + io.codec.StringTableDecoder.decodeString(8521) + activity.sessionId + io.codec.StringTableDecoder.decodeString(8522) + deviceId + io.codec.StringTableDecoder.decodeString(8523) + io.codec.StringTableDecoder.decodeString(8524), Integer.valueOf(0)});
        }
    }
}
