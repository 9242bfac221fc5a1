/*
 * Handles a choice in a csmapPPIA list dialog. When the picked label equals one decoded string, it
 * stores pendingState on the activity and starts a RequestTask. The task's URL combines the server
 * host, timeout minutes, session id and device id.
 */
package app.ui;

import android.content.DialogInterface;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class UploadChoiceListenerB implements DialogInterface.OnClickListener {
    final csmapPPIA owner;
    final CharSequence[] sequences;

    UploadChoiceListenerB(csmapPPIA owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The choice is matched by label text. Any other label is ignored and starts no request.
        if (this.sequences[which].equals(StringTableDecoder.decodeString(6006))) {
            csmapPPIA target = this.owner;
            // pendingState is set before the task starts, so the activity already holds it when
            // the task runs.
            target.pendingState = StringTableDecoder.decodeString(6007);
            String deviceId = AppUtils2.deviceId(target);
            ServerConfig endpoint = new ServerConfig();
            // apiHost comes from a new ServerConfig. Decoded fragments surround each value. For
            // example, timeoutMinutes 30 appears as "30".
            String url = endpoint.apiHost + StringTableDecoder.decodeString(6008) + String.valueOf(target.timeoutMinutes)
                    + StringTableDecoder.decodeString(6009) + target.sessionId + StringTableDecoder.decodeString(6010)
                    + deviceId + StringTableDecoder.decodeString(6011) + StringTableDecoder.decodeString(6012);
            // The activity fills both constructor arguments. The URL and 0 are passed to execute.
            RequestTask uploadRequest = new RequestTask(target, target);
            uploadRequest.execute(url, 0);
        }
    }
}
