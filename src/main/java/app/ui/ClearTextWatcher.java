/*
 * Controls a companion view's visibility from edits to a text field. Any text change shows the
 * view. If the text is empty once the change settles, the view is hidden again; INVISIBLE keeps
 * its layout space.
 */
package app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

final class ClearTextWatcher implements TextWatcher {
    final Activity owner;
    final TextView view;

    ClearTextWatcher(Activity owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Android calls this after onTextChanged. Deleting the last character therefore first
        // shows the view and then hides it. The length is never negative, so this hides only at
        // zero.
        if (editable.length() <= 0) {
            this.view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every edit, deletions included, so the view becomes visible even while the text
        // shrinks.
        this.view.setVisibility(View.VISIBLE);
    }
}
