/*
 * Click handler that EntryListAdapter.getView attaches to each row's checkbox; on click it hands
 * that row's AuthSession to the adapter's listener.
 */
package app.ui;

import android.view.View;

final class EntryCheckClickListener implements View.OnClickListener {
    final EntryListAdapter owner;
    final int position;
    final AuthSession entry;
    final EntryListAdapter.EntryViewHolder holder;

    EntryCheckClickListener(EntryListAdapter owner, int position, AuthSession entry, EntryListAdapter.EntryViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.entry = entry;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so setListener must have been called before any tap,
        // or this throws NullPointerException.
        owner.listener.onEntryChecked(entry);
    }
}
