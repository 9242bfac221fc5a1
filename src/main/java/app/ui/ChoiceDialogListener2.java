package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class ChoiceDialogListener2 implements DialogInterface.OnClickListener {
    final TransferBankActivity owner;

    ChoiceDialogListener2(TransferBankActivity transferBankActivity) {
        this.owner = transferBankActivity;
    }

    /**
     * Choice 0 sends a request. Choice 1 opens SelectListActivity for a result. Any other index does
     * nothing.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            StringTableDecoder.decodeString(8838);
            StringTableDecoder.decodeString(8839);
            this.owner.lastAction = StringTableDecoder.decodeString(8840);
            String deviceId = AppUtils2.deviceId(this.owner);
            String apiHost = new ServerConfig().apiHost;
            String part1 = StringTableDecoder.decodeString(8841);
            String valueOf = String.valueOf(this.owner.timeoutMinutes);
            String part2 = StringTableDecoder.decodeString(8842);
            String sessionId = this.owner.sessionId;
            String part3 = StringTableDecoder.decodeString(8843);
            String part4 = StringTableDecoder.decodeString(8844);
            String part5 = StringTableDecoder.decodeString(8845);
            // The URL is built in this order: host, fragment, timeoutMinutes, fragment, sessionId,
            // fragment, deviceId, then two fragments. The owner is passed as both RequestTask
            // arguments, and 0 travels with the URL.
            new RequestTask(this.owner, this.owner).execute(apiHost + part1 + valueOf + part2 + sessionId + part3 + deviceId + part4 + part5, Integer.valueOf(0));
        } else if (i == 1) {
            Intent intent = new Intent(this.owner, SelectListActivity.class);
            String sourceKey = StringTableDecoder.decodeString(8846);
            intent.putExtra(sourceKey, this.owner.sourceAccount);
            StringTableDecoder.decodeString(8847);
            String source = this.owner.sourceAccount;
            String name = StringTableDecoder.decodeString(8848);
            String key = StringTableDecoder.decodeString(8849);
            // getExtras() is null if the owner was started without extras, and this line then
            // throws.
            intent.putExtra(name, this.owner.getIntent().getExtras().getString(key));
            // The owner's result handler sees request code 1 for this pick.
            this.owner.startActivityForResult(intent, 1);
        }
    }
}
