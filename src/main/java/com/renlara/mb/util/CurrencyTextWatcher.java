package com.renlara.mb.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Regroups an amount field as the user types: only digits are kept and thousands are marked with
 * "." (typing 1250000 shows 1.250.000). The cursor stays at the end.
 */
public final class CurrencyTextWatcher implements TextWatcher {
    private final EditText field;
    private boolean editing;

    public CurrencyTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        String formatted = digits.isEmpty() ? "" : CurrencyFormatter.format(new BigDecimal(digits));
        if (!formatted.equals(s.toString())) {
            // Setting the text runs the watchers again; this one then leaves it alone.
            editing = true;
            field.setText(formatted);
            field.setSelection(formatted.length());
            editing = false;
        }
    }
}
