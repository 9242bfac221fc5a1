package app.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * A row leaving the screen gives up the focus of its fields, so typing does not go on into a row
 * that is no longer shown.
 */
final class RecyclerCleanupListener implements AbsListView.RecyclerListener {
    final csmatLTBA owner;

    RecyclerCleanupListener(csmatLTBA owner) {
        this.owner = owner;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        View focused = view.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }
}
