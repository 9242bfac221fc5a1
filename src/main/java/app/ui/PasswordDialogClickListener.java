/*
 * Click handler for a TicketActivity transaction row. It opens a non-cancelable ImageDialog on a
 * transparent window, with the image address taken from the adapter's notes list at the row's
 * position.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.renlara.mb.component.ImageDialog;

final class PasswordDialogClickListener implements View.OnClickListener {
    final TicketActivity.TransactionAdapter listener;
    final int position;

    PasswordDialogClickListener(TicketActivity.TransactionAdapter listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ImageDialog imageDialog = new ImageDialog(listener.activity);
        imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The notes entry must be a String, or the cast throws ClassCastException.
        imageDialog.imageUrl = (String) listener.notes.get(position);
        imageDialog.setCancelable(false);
        imageDialog.show();
    }
}
