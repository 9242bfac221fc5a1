/*
 * Confirm handler for the QR scan screen's text input dialog. It dismisses the dialog first and
 * then checks the typed text with InputValidator. Valid text sets the activity's action and starts
 * a RequestTask whose URL joins the server host, timeoutMinutes, sessionId, the device id and the
 * trimmed input. Invalid text opens a NoticeDialog with a fixed title and message.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.TextInputDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class ConfirmClickListener2 implements View.OnClickListener {
    final QrScanActivity activity;
    final TextInputDialog dialog;

    ConfirmClickListener2(QrScanActivity activity, TextInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The input field is still read after dismiss(), because dismissing hides the dialog but
        // its views keep their text.
        dialog.dismiss();

        if (InputValidator.isValid(dialog.inputField.getText().toString())) {
            activity.action = StringTableDecoder.decodeString(6674);

            // Validation sees the untrimmed text, while the URL gets the trimmed text, so leading
            // and trailing spaces never reach the request.
            new RequestTask(activity, activity).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(6675) + activity.timeoutMinutes + StringTableDecoder.decodeString(6676) + activity.sessionId + StringTableDecoder.decodeString(6677) + AppUtils2.deviceId(activity) + StringTableDecoder.decodeString(6678) + dialog.inputField.getText().toString().trim(), 0);
        } else {
            NoticeDialog noticeDialog = new NoticeDialog(activity);

            // The transparent window background removes the default dialog frame behind the
            // NoticeDialog's own layout.
            noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            noticeDialog.show();

            noticeDialog.titleText.setText(StringTableDecoder.decodeString(6672));
            noticeDialog.messageText.setText(StringTableDecoder.decodeString(6673));
        }
    }
}
