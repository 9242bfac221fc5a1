/*
 * Fills the TransferActivity from a tapped list row: after closing the dialog, it splits the row's
 * text and puts the first three parts into selectedId, accountNumberInput and recipientInput.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.renlara.mb.R;

final class TopupItemPickListener implements OnItemClickListener {
    final TransferActivity activity;
    final AlertDialog dialog;

    TopupItemPickListener(TransferActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        this.dialog.dismiss();
        TextView textBox = (TextView) view.findViewById(R.id.a1f);
        // The separator is a regular expression; the row text must split into at least three
        // parts, because items[1] and items[2] are read below, and fewer parts throw
        // ArrayIndexOutOfBoundsException.
        String[] items = textBox.getText().toString().split(io.codec.StringTableDecoder.decodeString(8709));
        // The summary built here is never used
        io.codec.StringTableDecoder.decodeString(8710);
        String phoneItem = items[0];
        String id = items[1];
        String noPelangganItem = phoneItem + io.codec.StringTableDecoder.decodeString(8711) + id;
        String senderItem = noPelangganItem + io.codec.StringTableDecoder.decodeString(8712) + items[2];
        // The first part is kept only in selectedId and is not shown in any field; the second and
        // third parts are written to the two inputs.
        this.activity.selectedId = items[0];
        this.activity.accountNumberInput.setText(id);
        this.activity.recipientInput.setText(items[2]);
    }
}
