/*
 * Acts on a choice in an options dialog for the TransferActivity. Item 0 sends a server request
 * built from the session, the timeout and the device id. Item 1 opens SelectListActivity for a
 * result under request code 1. Any other item does nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

final class TopupOptionsListener implements DialogInterface.OnClickListener {
    final TransferActivity activity;

    TopupOptionsListener(TransferActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int item) {
        if (item == 0) {
            io.codec.StringTableDecoder.decodeString(8713);
            io.codec.StringTableDecoder.decodeString(8714);
            // action is set before the request starts, so it is in place when the result
            // comes back.
            this.activity.action = io.codec.StringTableDecoder.decodeString(8715);
            String deviceId = AppUtils2.deviceId(activity);
            // The URL joins apiHost, timeoutMinutes, sessionId and the device id between fixed
            // pieces; the trailing 0 is autoboxed to an Integer and becomes the task's second
            // parameter.
            new RequestTask(activity, activity).execute(new Object[]{new ServerConfig().apiHost + io.codec.StringTableDecoder.decodeString(8716) + this.activity.timeoutMinutes + io.codec.StringTableDecoder.decodeString(8717) + this.activity.sessionId + io.codec.StringTableDecoder.decodeString(8718) + deviceId + io.codec.StringTableDecoder.decodeString(8719) + io.codec.StringTableDecoder.decodeString(8720), 0});
        } else if (item == 1) {
            Intent pickTopupActivity;
            // When the launching intent carries a non-null string under this key, that string is
            // forwarded as the only extra and the method returns early.
            if (this.activity.getIntent().getExtras() != null && this.activity.getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(8721)) != null) {
                pickTopupActivity = new Intent(this.activity, SelectListActivity.class);
                pickTopupActivity.putExtra(io.codec.StringTableDecoder.decodeString(8722), this.activity.getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(8723)));
                this.activity.startActivityForResult(pickTopupActivity, 1);
                return;
            }
            // Otherwise sourceId is forwarded, and the second extra is copied from the launching
            // intent, or set to null when that intent has no extras.
            pickTopupActivity = new Intent(this.activity, SelectListActivity.class);
            pickTopupActivity.putExtra(io.codec.StringTableDecoder.decodeString(8724), this.activity.sourceId);
            io.codec.StringTableDecoder.decodeString(8725);
            String sourceId = this.activity.sourceId;
            pickTopupActivity.putExtra(io.codec.StringTableDecoder.decodeString(8726), this.activity.getIntent().getExtras() != null ? this.activity.getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(8727)) : null);
            // Both branches use request code 1, so the picked entry reaches the activity's
            // onActivityResult under the same code.
            this.activity.startActivityForResult(pickTopupActivity, 1);
        }
    }
}
