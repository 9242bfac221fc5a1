package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Copies each edit into memos at a position fixed at creation; if earlier rows are removed, that
 * index points at a different entry.
 */
final class ItemEditTextWatcherF implements TextWatcher {
    final csmatLTBA.AccountAdapter holder;
    final int position;
    final EditText input;

    ItemEditTextWatcherF(final csmatLTBA.AccountAdapter holder, final int position, final EditText input) {
        this.holder = holder;
        this.position = position;
        this.input = input;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Runs after every change, so the list holds the current text.
        this.holder.memos.set(this.position, this.input.getText().toString());
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
