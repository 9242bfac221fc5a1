/*
 * Applies an address picked from a list dialog to csmapPPIA. It closes the dialog and then fills
 * two input fields and two code fields from the row's AddressInfo.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final csmapPPIA owner;
    final AlertDialog dialog;
    final ListView listView;

    ListItemClickListener(csmapPPIA owner, AlertDialog dialog, ListView listView) {
        this.owner = owner;
        this.dialog = dialog;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        AddressInfo info;
        // The item is fetched from the list's adapter by position, so that adapter must hold
        // AddressInfo objects or the cast throws.
        info = (AddressInfo) this.listView.getAdapter().getItem(position);
        // Street goes to phoneInput, city to pickerInput, country to providerCode and postal code
        // to productCode.
        this.owner.phoneInput.setText(info.getStreet());
        this.owner.pickerInput.setText(info.getCity());
        this.owner.providerCode = info.getCountry();
        this.owner.productCode = info.getPostalCode();
    }
}
