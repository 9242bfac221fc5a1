package app.ui;

import android.content.DialogInterface;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * The one option of the copy menu asks the server for the saved entries; onResult shows them in
 * a picker.
 */
final class AddressAltCopyDialogClickListener implements DialogInterface.OnClickListener {
    final csmapPIIAa owner;
    final CharSequence[] sequences;

    AddressAltCopyDialogClickListener(csmapPIIAa owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.sequences[which].equals(StringTableDecoder.decodeString(5443))) {
            csmapPIIAa target = this.owner;
            target.pendingAction = StringTableDecoder.decodeString(5444);
            String deviceId = AppUtils2.deviceId(target);
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5445) + String.valueOf(target.timeoutMinutes)
                    + StringTableDecoder.decodeString(5446) + target.sessionId + StringTableDecoder.decodeString(5447)
                    + deviceId + StringTableDecoder.decodeString(5448) + StringTableDecoder.decodeString(5449);
            new RequestTask(target, target).execute(url, 0);
        }
    }
}
