package app.ui;

import android.content.DialogInterface;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * The one-option chooser of PhoneOptionInputActivity: asks the server for the saved numbers. The
 * action marker is set before the request, so onResult shows the reply as the pick list. The URL
 * is the saved-number request of the sibling phone screen (ContactPickerChoiceListener).
 */
final class SubmitClickListenerC implements DialogInterface.OnClickListener {
    final PhoneOptionInputActivity owner;
    final CharSequence[] sequences;

    SubmitClickListenerC(PhoneOptionInputActivity owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhoneOptionInputActivity target = this.owner;
        target.action = StringTableDecoder.decodeString(6357);
        String deviceId = AppUtils2.deviceId(target);
        String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5936) + String.valueOf(target.timeoutMinutes)
                + StringTableDecoder.decodeString(5937) + target.sessionId + StringTableDecoder.decodeString(5938)
                + deviceId + StringTableDecoder.decodeString(5939) + StringTableDecoder.decodeString(5940);
        new RequestTask(target, target).execute(url, 0);
    }
}
