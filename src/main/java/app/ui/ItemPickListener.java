/*
 * Copies the first field of a tapped list row into phoneField after closing the dialog that holds
 * the list.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.renlara.mb.R;

final class ItemPickListener implements OnItemClickListener {
    final TransferFormActivity activity;
    final AlertDialog dialog;

    ItemPickListener(TransferFormActivity tia, AlertDialog alertDialog) {
        this.activity = tia;
        this.dialog = alertDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        dialog.dismiss();
        // split treats the separator as a regular expression; text without it gives one part
        // holding the whole text, and that part then fills phoneField.
        String[] parts = ((TextView) view.findViewById(R.id.a1f)).getText().toString().split(io.codec.StringTableDecoder.decodeString(8513));
        activity.phoneField.setText(parts[0]);
    }
}
