package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.renlara.mb.util.InputValidator;

import io.codec.StringTableDecoder;

final class SearchTextWatcher3 implements TextWatcher {
    final PickListActivity owner;
    final EditText input;

    SearchTextWatcher3(final PickListActivity owner, final EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        final int l = this.input.getText().length();
        // The label list is rebuilt from scratch on every keystroke.
        this.owner.labels.clear();
        // rebuild the filtered list from the second field of each entry
        for (int i = 0; i < this.owner.entries.length; ++i) {
            // Every entry must contain the separator so that array[1] exists.
            final String[] array = this.owner.entries[i].split(StringTableDecoder.decodeString(7875));
            // Skips fields shorter than the query and repeated labels, so each label appears once.
            if (array[1] != null && l <= array[1].length() && InputValidator.matches(array[1], this.input.getText().toString()) && !this.owner.labels.contains(array[1])) {
                this.owner.labels.add(array[1]);
            }
        }
        ((PickListActivity.ItemAdapter) this.owner.getListAdapter()).notifyDataSetChanged();
    }
}
