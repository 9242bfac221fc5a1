/*
 * Handles a choice in a PpbbInquiryActivity list dialog. Only when the picked label equals one
 * decoded string does it store pendingStep on the activity. It then starts a RequestTask whose URL
 * combines the server host, timeout minutes, session id and device id.
 */
package app.ui;

import android.content.DialogInterface;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

final class UploadChoiceListener implements DialogInterface.OnClickListener {
    final PpbbInquiryActivity owner;
    final CharSequence[] sequences;

    UploadChoiceListener(PpbbInquiryActivity owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The choice is matched by label text. Every other label is ignored, so no request starts
        // for it.
        if (this.sequences[which].equals(StringTableDecoder.decodeString(5833))) {
            PpbbInquiryActivity target = this.owner;
            // pendingStep is set before the task starts, so the activity already holds it when the
            // task runs.
            target.pendingStep = StringTableDecoder.decodeString(5834);
            String deviceId = AppUtils2.deviceId(target);
            ServerConfig endpoint = new ServerConfig();
            // A new ServerConfig on each click supplies apiHost. Decoded fragments surround each
            // value. For example, timeoutMinutes 30 appears as "30".
            String url = endpoint.apiHost + StringTableDecoder.decodeString(5835) + String.valueOf(target.timeoutMinutes)
                    + StringTableDecoder.decodeString(5836) + target.sessionId + StringTableDecoder.decodeString(5837)
                    + deviceId + StringTableDecoder.decodeString(5838) + StringTableDecoder.decodeString(5839);
            // The activity fills both constructor arguments. The URL and 0 are passed to execute.
            RequestTask uploadRequest = new RequestTask(target, target);
            uploadRequest.execute(url, 0);
        }
    }
}
