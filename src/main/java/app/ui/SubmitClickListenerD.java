package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * The two-option chooser of csmapPVIA's number field: the first option opens the phone's contacts (the
 * pick comes back to onActivityResult under request code 99), the second asks the server for the
 * saved numbers; its marker is set before the request, so onResult shows the reply as the pick
 * list. The URL is the saved-number request of the phone screen's chooser
 * (ContactPickerChoiceListener).
 */
final class SubmitClickListenerD implements DialogInterface.OnClickListener {
    final csmapPVIA owner;
    final CharSequence[] sequences;

    SubmitClickListenerD(csmapPVIA owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.owner.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 99);
        } else if (which == 1) {
            csmapPVIA target = this.owner;
            target.selectedTag = StringTableDecoder.decodeString(6454);
            String deviceId = AppUtils2.deviceId(target);
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5936) + String.valueOf(target.timeoutMinutes)
                    + StringTableDecoder.decodeString(5937) + target.sessionId + StringTableDecoder.decodeString(5938)
                    + deviceId + StringTableDecoder.decodeString(5939) + StringTableDecoder.decodeString(5940);
            new RequestTask(target, target).execute(url, 0);
        }
    }
}
