/*
 * Closes an item-list dialog and copies the clicked row's text into PpbbInquiryActivity's
 * inputField.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renlara.mb.R;

final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final PpbbInquiryActivity owner;
    final AlertDialog dialog;

    DialogItemClickListener(PpbbInquiryActivity owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        // The text is read from the clicked row view, not the adapter. The row layout must
        // therefore contain a TextView with id a1f, or findViewById returns null and the call
        // fails.
        TextView picked = (TextView) view.findViewById(R.id.a1f);
        this.owner.inputField.setText(picked.getText().toString());
    }
}
