package com.app.mobile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * BaseInputActivity's day field: the suffix label beside it shows only while the field holds text.
 */
final class FieldClearWatcher implements TextWatcher {
    final BaseInputActivity owner;
    final TextView suffixLabel;

    FieldClearWatcher(BaseInputActivity activity, TextView label) {
        this.owner = activity;
        this.suffixLabel = label;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        suffixLabel.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
