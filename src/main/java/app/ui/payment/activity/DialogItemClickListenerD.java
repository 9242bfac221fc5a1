/*
 * Closes an item-list dialog and copies the clicked row's text into PaymentNumberInputActivity's
 * input field.
 */
package app.ui.payment.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renlara.mb.R;

final class DialogItemClickListenerD implements AdapterView.OnItemClickListener {
    final PaymentNumberInputActivity owner;
    final AlertDialog dialog;

    DialogItemClickListenerD(PaymentNumberInputActivity owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        // The text is read from the clicked row view rather than the adapter. Each row must
        // contain a TextView with id a1f, otherwise findViewById returns null and getText throws.
        TextView picked = (TextView) view.findViewById(R.id.a1f);
        this.owner.input.setText(picked.getText().toString());
    }
}
