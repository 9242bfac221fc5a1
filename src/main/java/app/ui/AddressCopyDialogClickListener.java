package app.ui;

import android.content.DialogInterface;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * The one option of the copy menu asks the server for the saved entries; onResult shows them in
 * a picker.
 */
final class AddressCopyDialogClickListener implements DialogInterface.OnClickListener {
    final csmapPIIA owner;
    final CharSequence[] sequences;

    AddressCopyDialogClickListener(csmapPIIA owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.sequences[which].equals(StringTableDecoder.decodeString(5394))) {
            csmapPIIA target = this.owner;
            target.pendingAction = StringTableDecoder.decodeString(5395);
            String deviceId = AppUtils2.deviceId(target);
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5396) + String.valueOf(target.timeoutMinutes)
                    + StringTableDecoder.decodeString(5397) + target.sessionId + StringTableDecoder.decodeString(5398)
                    + deviceId + StringTableDecoder.decodeString(5399) + StringTableDecoder.decodeString(5400);
            new RequestTask(target, target).execute(url, 0);
        }
    }
}
