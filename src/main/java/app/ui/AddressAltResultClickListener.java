package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renlara.mb.R;

/**
 * Row pick in the saved-entries dialog: closes it and copies the row's text into the input.
 */
final class AddressAltResultClickListener implements AdapterView.OnItemClickListener {
    final csmapPIIAa owner;
    final AlertDialog dialog;

    AddressAltResultClickListener(csmapPIIAa owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        TextView picked = (TextView) view.findViewById(R.id.a1f);
        this.owner.accountInput.setText(picked.getText().toString());
    }
}
