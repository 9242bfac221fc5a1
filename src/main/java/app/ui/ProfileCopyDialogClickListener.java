package app.ui;

import android.content.DialogInterface;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * The one option of the copy menu asks the server for the saved entries; onResult shows them in
 * a picker.
 */
final class ProfileCopyDialogClickListener implements DialogInterface.OnClickListener {
    final PCIA owner;
    final CharSequence[] sequences;

    ProfileCopyDialogClickListener(PCIA owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.sequences[which].equals(StringTableDecoder.decodeString(5300))) {
            PCIA target = this.owner;
            target.pendingAction = StringTableDecoder.decodeString(5301);
            String deviceId = AppUtils2.deviceId(target);
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5302) + String.valueOf(target.timeoutMinutes)
                    + StringTableDecoder.decodeString(5303) + target.sessionId + StringTableDecoder.decodeString(5304)
                    + deviceId + StringTableDecoder.decodeString(5305) + StringTableDecoder.decodeString(5306);
            new RequestTask(target, target).execute(url, 0);
        }
    }
}
