package app.ui.payment.activity;

import android.content.DialogInterface;

import app.ui.RequestTask;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * The one option of the copy menu asks the server for the saved recipients; onResult shows them
 * in a picker.
 */
final class SubmitClickListener3 implements DialogInterface.OnClickListener {
    final PaymentNumberInputActivity owner;

    SubmitClickListener3(PaymentNumberInputActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PaymentNumberInputActivity target = this.owner;
        target.state = StringTableDecoder.decodeString(6107);
        String deviceId = AppUtils2.deviceId(target);
        String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(6108) + String.valueOf(target.timeoutMinutes)
                + StringTableDecoder.decodeString(6109) + target.sessionId + StringTableDecoder.decodeString(6110)
                + deviceId + StringTableDecoder.decodeString(6111) + StringTableDecoder.decodeString(6112);
        new RequestTask(target, target).execute(url, 0);
    }
}
