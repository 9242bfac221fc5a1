package com.renlara.mb.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the cursor of the given field at the end of its text, also after the text is replaced
 * from code (the total that PriceTextWatcher2 writes into the account field).
 */
public final class InputTextWatcher implements TextWatcher {
    final EditText field;

    public InputTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (field.getSelectionEnd() != editable.length()) {
            field.setSelection(editable.length());
        }
    }
}
