package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renlara.mb.R;

/**
 * Row tap in the saved-number dialog of csmapPVIA: closes the dialog and puts the row's text into the
 * number field.
 */
final class DropdownItemClickListenerD implements AdapterView.OnItemClickListener {
    final csmapPVIA owner;
    final AlertDialog dialog;

    DropdownItemClickListenerD(csmapPVIA owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        TextView picked = (TextView) view.findViewById(R.id.a1f);
        this.owner.recipientInput.setText(picked.getText().toString());
    }
}
