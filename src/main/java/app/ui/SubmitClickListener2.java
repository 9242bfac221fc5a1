/*
 * Click handler for a notice dialog on a csmamMAM screen that closes the dialog and requests data
 * for the owner's monthValue and yearValue. It builds the URL from the API host, the month, the
 * year and the device id. It then runs a RequestTask, passing the owner for both constructor
 * arguments.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class SubmitClickListener2 implements View.OnClickListener {
    final csmamMAM owner;
    final NoticeDialog dialog;

    SubmitClickListener2(csmamMAM owner, NoticeDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is gone before the request is started.
        dialog.dismiss();
        String deviceId = AppUtils2.deviceId(owner);
        String requestUrl = new ServerConfig().apiHost
                + StringTableDecoder.decodeString(4685)
                + owner.monthValue
                + StringTableDecoder.decodeString(4686)
                + owner.yearValue
                + StringTableDecoder.decodeString(4687)
                + deviceId;
        RequestTask task = new RequestTask(owner, owner);
        task.execute(requestUrl, 0);
    }
}
