package com.renlara.mb.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field grouped in thousands with dots as the user types: 1500000 shows as
 * 1.500.000. Everything but digits is dropped first.
 */
public class CurrencyTextWatcher implements TextWatcher {
    private final EditText field;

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
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                grouped.append('.');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            field.removeTextChangedListener(this);
            field.setText(grouped);
            field.setSelection(grouped.length());
            field.addTextChangedListener(this);
        }
    }
}
