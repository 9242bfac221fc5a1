package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class ShareClickListener implements View.OnClickListener {
    final csmatSTDA owner;
    final ExitConfirmDialog dialog;

    ShareClickListener(final csmatSTDA owner, final ExitConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final String deviceId = AppUtils2.deviceId(this.owner);
        // The URL joins service, session and device ids with the message; the dialog is dismissed
        // right after, without waiting for the request.
        new RequestTask(this.owner, this.owner).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(7914) + this.owner.code + StringTableDecoder.decodeString(7915) + this.owner.sessionId + StringTableDecoder.decodeString(7916) + deviceId + StringTableDecoder.decodeString(7917) + this.owner.message, 0);
        this.dialog.dismiss();
    }
}
