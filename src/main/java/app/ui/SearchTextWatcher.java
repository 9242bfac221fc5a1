package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.renlara.mb.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Search box of PpSelectionListActivity: keeps the entries whose name matches the typed text.
 * names and ids are rebuilt in step from the full lists taken when the watcher is added, so a
 * tapped row still finds its own id.
 */
final class SearchTextWatcher implements TextWatcher {
    final PpSelectionListActivity owner;
    final EditText input;
    private final List<String> allNames;
    private final List<String> allIds;

    SearchTextWatcher(PpSelectionListActivity owner, EditText input) {
        this.owner = owner;
        this.input = input;
        this.allNames = new ArrayList<String>(owner.names);
        this.allIds = new ArrayList<String>(owner.ids);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = this.input.getText().toString();
        this.owner.names.clear();
        this.owner.ids.clear();
        for (int i = 0; i < this.allNames.size(); i++) {
            if (InputValidator.matches(this.allNames.get(i), query)) {
                this.owner.names.add(this.allNames.get(i));
                this.owner.ids.add(this.allIds.get(i));
            }
        }
        ((ArrayAdapter<?>) this.owner.getListAdapter()).notifyDataSetChanged();
    }
}
