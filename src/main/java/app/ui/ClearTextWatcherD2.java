package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the given label while the csmapPVIA field holds text and hides it again when the field is
 * emptied.
 */
final class ClearTextWatcherD2 implements TextWatcher {
    final csmapPVIA owner;
    final TextView view;

    ClearTextWatcherD2(csmapPVIA owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
            this.view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.view.setVisibility(View.VISIBLE);
    }
}
