/*
 * Handles a pick in a PhoneInputActivity list dialog by comparing the chosen label with decoded
 * strings. One label starts a contacts activity for result code 99. Another stores an action on
 * the activity and starts a RequestTask with a URL built from the server host, timeout minutes,
 * session id and device id. Any other label does nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class ContactPickerChoiceListener implements DialogInterface.OnClickListener {
    final PhoneInputActivity owner;
    final CharSequence[] sequences;

    ContactPickerChoiceListener(PhoneInputActivity owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The choice is matched by label text rather than index, so the item order in the dialog
        // does not matter.
        if (this.sequences[which].equals(StringTableDecoder.decodeString(5932))) {
            Intent intent = new Intent(StringTableDecoder.decodeString(5933), ContactsContract.Contacts.CONTENT_URI);
            // Request code 99 tags the contact result when it returns to the activity.
            this.owner.startActivityForResult(intent, 99);
        } else if (this.sequences[which].equals(StringTableDecoder.decodeString(5934))) {
            PhoneInputActivity target = this.owner;
            // The action is stored on the activity before the task starts, so it is already set
            // whenever the task works with that activity.
            target.action = StringTableDecoder.decodeString(5935);
            String deviceId = AppUtils2.deviceId(target);
            ServerConfig endpoint = new ServerConfig();
            // The URL is plain concatenation of apiHost, decoded fragments and values. For
            // example, a timeoutMinutes of 15 becomes the text "15" in its slot.
            String url = endpoint.apiHost + StringTableDecoder.decodeString(5936) + String.valueOf(target.timeoutMinutes)
                    + StringTableDecoder.decodeString(5937) + target.sessionId + StringTableDecoder.decodeString(5938)
                    + deviceId + StringTableDecoder.decodeString(5939) + StringTableDecoder.decodeString(5940);
            // The activity is given as both constructor arguments. execute receives the URL and 0
            // as task parameters.
            RequestTask uploadRequest = new RequestTask(target, target);
            uploadRequest.execute(url, 0);
        }
    }
}
