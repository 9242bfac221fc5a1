/*
 * SimpleAdapter over the f4 row layout that restyles each row after the base class has bound it.
 * It colours the au text by matching the row's names entry against two markers. It hides the mj
 * text when the row's values entry holds either of two other markers. Both arrays are indexed by
 * list position, so each must be at least as long as the bound data.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.util.List;

final class ColoredSimpleAdapter extends SimpleAdapter {
    final SummaryActivity owner;
    final String[] names;
    final String[] values;

    ColoredSimpleAdapter(SummaryActivity owner, Context context, List paramData, String[] paramFrom, int[] paramTo, String[] names, String[] values) {
        super(context, paramData, R.layout.f4, paramFrom, paramTo);
        this.owner = owner;
        this.names = names;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView nameText = view.findViewById(R.id.au);
        // The first marker wins when a name contains both; a name with neither gets colour bt.
        if (names[position].contains(StringTableDecoder.decodeString(4744))) {
            nameText.setTextColor(owner.getResources().getColor(R.color.ew));
        } else if (names[position].contains(StringTableDecoder.decodeString(4745))) {
            nameText.setTextColor(owner.getResources().getColor(R.color.bq));
        } else {
            nameText.setTextColor(owner.getResources().getColor(R.color.bt));
        }

        TextView valueText = view.findViewById(R.id.mj);
        // Rows are recycled, so visibility is set on both branches; a row hidden earlier is shown
        // again when reused for a value without the markers.
        if (values[position].contains(StringTableDecoder.decodeString(4746))
                || values[position].contains(StringTableDecoder.decodeString(4747))) {
            valueText.setVisibility(View.GONE);
        } else {
            valueText.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
