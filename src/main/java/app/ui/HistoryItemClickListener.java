/*
 * Click handler for a history row's delete image. It opens an ExitConfirmDialog with a transparent
 * window and a fixed title and message. It then gives both buttons handlers that receive this
 * listener, so the confirm handler can reach the adapter's activity, the row position and the
 * fields split when the row was bound.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

import io.codec.StringTableDecoder;

final class HistoryItemClickListener implements View.OnClickListener {

    final HistoryAdapter adapter;
    final int position;
    final String[] parts;

    HistoryItemClickListener(HistoryAdapter adapter, int position, String[] parts) {
        this.adapter = adapter;
        this.position = position;
        this.parts = parts;
    }

    @Override
    public final void onClick(View v) {

        ExitConfirmDialog dialog = new ExitConfirmDialog(adapter.activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        dialog.titleText.setText(StringTableDecoder.decodeString(9442));
        dialog.messageText.setText(StringTableDecoder.decodeString(9443));

        dialog.confirmButton.setOnClickListener(new ConfirmClickListener4(this, dialog));
        dialog.cancelButton.setOnClickListener(new CancelClickListener3(this, dialog));
    }
}
