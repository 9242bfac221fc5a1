/*
 * Text watcher for a ProductFormActivity field that keeps a displayed total in step with the
 * entered quantity. While the field has text, it shows totalLabel and multiplies unitPrice by the
 * integer in amountInput. It stores that product in amountText and writes a fixed prefix plus the
 * DecimalFormat result into accountInput. When the field is emptied, it writes a fixed text to
 * accountInput and changes its hint color, and afterTextChanged then hides totalLabel and
 * priceLabel.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.text.DecimalFormat;

final class PriceTextWatcher2 implements TextWatcher {
    final ProductFormActivity activity;

    PriceTextWatcher2(ProductFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The total is recalculated whenever the field still holds text, including after a
        // deletion.
        if (charSequence.length() > 0) {
            activity.totalLabel.setVisibility(View.VISIBLE);

            // Integer.parseInt throws NumberFormatException unless amountInput's trimmed text is a
            // whole number. Example: unitPrice 2.5 and amountInput "4" give 10.0, so amountText
            // becomes "10.0" through String.valueOf, while the shown text follows the
            // DecimalFormat pattern.
            double total = activity.unitPrice * Integer.parseInt(activity.amountInput.getText().toString().trim());

            activity.amountText = String.valueOf(activity.unitPrice * Integer.parseInt(activity.amountInput.getText().toString().trim()));

            DecimalFormat formatter = new DecimalFormat(StringTableDecoder.decodeString(7073));

            activity.accountInput.setText(StringTableDecoder.decodeString(7074) + formatter.format(total));
        } else {
            activity.accountInput.setText(StringTableDecoder.decodeString(7075));
            activity.accountInput.setHintTextColor(activity.getResources().getColor( R.color.bo));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The labels are hidden only after an edit leaves the field empty; onTextChanged has
        // already reset accountInput for that same case.
        if (editable.length() <= 0) {
            activity.totalLabel.setVisibility(View.INVISIBLE);
            activity.priceLabel.setVisibility(View.INVISIBLE);
        }
    }
}
