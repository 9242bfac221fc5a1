package app.ui;

import android.content.DialogInterface;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * The one option of the copy menu asks the server for the saved entries; onResult shows them in
 * a picker.
 */
final class PaymentCopyDialogClickListener implements DialogInterface.OnClickListener {
    final FormItemActivity owner;
    final CharSequence[] sequences;

    PaymentCopyDialogClickListener(FormItemActivity owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.sequences[which].equals(StringTableDecoder.decodeString(5594))) {
            FormItemActivity target = this.owner;
            target.pendingAction = StringTableDecoder.decodeString(5595);
            String deviceId = AppUtils2.deviceId(target);
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5596) + String.valueOf(target.timeoutMinutes)
                    + StringTableDecoder.decodeString(5597) + target.sessionId + StringTableDecoder.decodeString(5598)
                    + deviceId + StringTableDecoder.decodeString(5599) + StringTableDecoder.decodeString(5600);
            new RequestTask(target, target).execute(url, 0);
        }
    }
}
