/*
 * Handles a choice in a csmapPPIAa list dialog. When the picked label equals one decoded string,
 * it stores pendingState on the activity and starts a RequestTask. The task's URL combines the
 * server host, timeout minutes, session id and device id.
 */
package app.ui;

import android.content.DialogInterface;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class UploadChoiceListenerC implements DialogInterface.OnClickListener {
    final csmapPPIAa owner;
    final CharSequence[] sequences;

    UploadChoiceListenerC(csmapPPIAa owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The choice is matched by label text. Any other label is ignored and starts no request.
        if (this.sequences[which].equals(StringTableDecoder.decodeString(6066))) {
            csmapPPIAa target = this.owner;
            // pendingState is set before the task starts, so the activity already holds it when
            // the task runs.
            target.pendingState = StringTableDecoder.decodeString(6067);
            String deviceId = AppUtils2.deviceId(target);
            ServerConfig endpoint = new ServerConfig();
            // apiHost comes from a new ServerConfig. Decoded fragments surround each value. For
            // example, timeoutMinutes 30 appears as "30".
            String url = endpoint.apiHost + StringTableDecoder.decodeString(6068) + String.valueOf(target.timeoutMinutes)
                    + StringTableDecoder.decodeString(6069) + target.sessionId + StringTableDecoder.decodeString(6070)
                    + deviceId + StringTableDecoder.decodeString(6071) + StringTableDecoder.decodeString(6072);
            // The activity fills both constructor arguments. The URL and 0 are passed to execute.
            RequestTask uploadRequest = new RequestTask(target, target);
            uploadRequest.execute(url, 0);
        }
    }
}
