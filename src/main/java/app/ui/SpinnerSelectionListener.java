/*
 * Spinner listener for TransferFormActivity that, on each selection, writes the activity's
 * selected amount, formatted by CurrencyFormatter, into accountInput.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.CurrencyFormatter;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final TransferFormActivity owner;

    SpinnerSelectionListener(TransferFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.amountSpinner.getItemAtPosition(position);
        // The text comes from getSelectedAmount, not from the item fetched on the line above,
        // whose result is dropped.
        owner.accountInput.setText(CurrencyFormatter.format(owner.getSelectedAmount()));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
