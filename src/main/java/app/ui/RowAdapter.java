package app.ui;

import android.content.Context;

import android.widget.SimpleAdapter;

import com.renlara.mb.R;

import java.util.List;
import java.util.Map;

/**
 * LinkListActivity's rows: the three values of each link (bound to a61, a0m and a0n).
 */
final class RowAdapter extends SimpleAdapter {

    final LinkListActivity owner;

    RowAdapter(LinkListActivity owner, Context context, List<? extends Map<String, ?>> data, String[] from, int[] to) {
        super(context, data, R.layout.link_list_row, from, to);
        this.owner = owner;
    }
}
