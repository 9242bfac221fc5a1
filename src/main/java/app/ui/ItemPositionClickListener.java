/*
 * Click handler that holds an adapter and a row position. On click it only reads the item at that
 * position and discards it; an out-of-range position throws.
 */
package app.ui;

import android.view.View;

final class ItemPositionClickListener implements View.OnClickListener {

	final ContentAdapter	adapter;
	final int				position;

	ItemPositionClickListener(ContentAdapter contentAdapter, int index) {
		adapter = contentAdapter;
		position = index;
	}

	@Override
	public final void onClick(View view) {
		adapter.items.get(position);

	}
}
