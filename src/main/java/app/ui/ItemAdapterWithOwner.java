/*
 * SimpleAdapter over the cj row layout for an InfoActivity; rows are bound as SimpleAdapter binds
 * them.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.renlara.mb.R;

import java.util.List;

final class ItemAdapterWithOwner extends SimpleAdapter {
    final InfoActivity owner;
    final List items;

    ItemAdapterWithOwner(InfoActivity owner, Context context, List items, String[] from, int[] to, List items2) {
        super(context, items, R.layout.cj, from, to);
        this.owner = owner;
        this.items = items2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The result is dropped, but the call still throws IndexOutOfBoundsException if the second
        // list is shorter than the bound data.
        items.get(position);
        return view;
    }
}
