package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

final class ItemPickDialogListener implements AdapterView.OnItemClickListener {
    final TransferBankActivity owner;
    final AlertDialog dialog;

    ItemPickDialogListener(TransferBankActivity transferBankActivity, AlertDialog alertDialog) {
        this.owner = transferBankActivity;
        this.dialog = alertDialog;
    }

    /**
     * The row text must split into at least three parts: bank, recipient, then account. With fewer
     * parts this throws ArrayIndexOutOfBoundsException.
     */
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        dialog.dismiss();
        String itemText = ((TextView) view.findViewById(R.id.a1f)).getText().toString();
        String separator = StringTableDecoder.decodeString(8837);
        // split treats the separator as a regular expression, not as literal text.
        String[] strArr = itemText.split(separator);
        owner.selectedBank = strArr[0];
        owner.recipientField.setText(strArr[1]);
        owner.accountField.setText(strArr[2]);
    }
}
