/*
 * Confirm handler of the delete dialog from HistoryItemClickListener. It closes the dialog, stores
 * the pending action and row index on MenuActivity2, clears the logged-in flag in SessionManager,
 * and sends a RequestTask. The request URL joins the server host, user id, session token, device
 * id and the row's first field, and the activity is passed as both constructor arguments.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class ConfirmClickListener4 implements View.OnClickListener {

    final HistoryItemClickListener parent;
    final ExitConfirmDialog dialog;

    ConfirmClickListener4(HistoryItemClickListener parent, ExitConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        dialog.dismiss();

        // Set before the task starts, so both values are already in place when any result reaches
        // the activity.
        parent.adapter.activity.pendingAction = StringTableDecoder.decodeString(9437);
        parent.adapter.activity.selectedIndex = parent.position;

        String deviceId = AppUtils2.deviceId(parent.adapter.activity);
        SessionManager.getInstance().setLoggedIn(false);

        ServerConfig config = new ServerConfig();

        // Values are concatenated as they are, with no URL encoding; parts[0] is the first field
        // of the split history row.
        new RequestTask(parent.adapter.activity, parent.adapter.activity).execute(
                config.apiHost
                        + StringTableDecoder.decodeString(9438)
                        + parent.adapter.activity.userId5
                        + StringTableDecoder.decodeString(9439)
                        + parent.adapter.activity.sessionToken
                        + StringTableDecoder.decodeString(9440)
                        + deviceId
                        + StringTableDecoder.decodeString(9441)
                        + parent.parts[0]
                , 0
        );
    }
}
