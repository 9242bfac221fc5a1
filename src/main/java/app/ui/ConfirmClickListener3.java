package app.ui;

import android.view.View;

import com.renlara.mb.component.InputDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * OK button of ItemListActivity's add dialog: an empty entry sends nothing. Otherwise the dialog
 * closes and the typed entry is sent; the reply reaches the screen's onResult, which reads the
 * list again. Its URL parts are the ids 7376-7380, the block just before ItemListActivity's own.
 */
final class ConfirmClickListener3 implements View.OnClickListener {
    final ItemListActivity owner;
    final InputDialog dialog;

    ConfirmClickListener3(ItemListActivity owner, InputDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String entry = dialog.inputField.getText().toString().trim();
        if (entry.length() == 0) {
            return;
        }
        dialog.dismiss();
        try {
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(7376) + owner.timeoutMinutes
                    + StringTableDecoder.decodeString(7377) + owner.sessionId + StringTableDecoder.decodeString(7378)
                    + AppUtils2.deviceId(owner) + StringTableDecoder.decodeString(7379) + URLEncoder.encode(entry, "UTF-8")
                    + StringTableDecoder.decodeString(7380);
            new RequestTask(owner, owner).execute(url, 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
