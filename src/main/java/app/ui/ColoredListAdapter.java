/*
 * ArrayAdapter of strings for ChoiceActivity. Each row comes from the default simple_list_item_1
 * TextView and is restyled. A row whose text matches a title is highlighted when that title's type
 * at the same index equals a fixed value.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.util.List;

final class ColoredListAdapter extends ArrayAdapter<String> {
    final ChoiceActivity activity;
    /**
     * titles and types are parallel: types at index i describes titles at index i, so types must
     * have at least as many entries as titles.
     */
    final List titles, types;

    ColoredListAdapter(ChoiceActivity activity, Context context, List resource, List titles, List types) {
        super(context, android.R.layout.simple_list_item_1, resource);
        this.activity = activity;

        this.titles = titles;
        this.types = types;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        TextView t = (TextView) super.getView(pos, view, parent);

        // Base styling is set again on every call because convertView may be a recycled row.
        // Without it, a reused view would keep an earlier row's highlight color.
        t.setTextColor(activity.getResources().getColor(R.color.a5));
        t.setTextSize(16);
        t.setClickable(false);

        for (int t_pos = 0; t_pos < titles.size(); t_pos++) {
            if (types.get(t_pos).equals(StringTableDecoder.decodeString(5717)) && t.getText().equals(titles.get(t_pos))) {
                // A matching row loses its click listener and gets a color parsed from a fixed
                // string. Color.parseColor throws IllegalArgumentException for a string it cannot
                // parse.
                t.setOnClickListener(null);
                t.setTextColor(Color.parseColor(StringTableDecoder.decodeString(5718)));
            }
        }

        return t;
    }
}
