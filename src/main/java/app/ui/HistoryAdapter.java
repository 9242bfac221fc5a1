/*
 * SimpleAdapter for the history list in MenuActivity2. The superclass inflates or reuses the row
 * layout and binds the data maps through from and to. This class then splits the matching raw
 * string from the activity's itemRows, gives the row's delete image a new HistoryItemClickListener
 * that holds the position and fields, and picks an icon from the activity's iconIds. itemRows must
 * line up index for index with the data list.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.util.List;

final class HistoryAdapter extends SimpleAdapter {

    final MenuActivity2 activity;

    HistoryAdapter(MenuActivity2 activity, Context context,
                   List data,
                   String[] from, int[] to) {
        super(context, data, R.layout.cs, from, to);
        this.activity = activity;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        // Calling super first keeps its convertView recycling and text binding; the code below
        // only adds to the returned view.
        View view = super.getView(position, convertView, parent);
        ImageView deleteButton = view.findViewById(R.id.fl);

        // Logs the raw row at error level every time the row is drawn.
        Log.e(StringTableDecoder.decodeString(9444), activity.itemRows[position]);

        // split treats its argument as a regular expression and drops trailing empty fields; a row
        // with fewer than three fields makes parts[2] below throw ArrayIndexOutOfBoundsException.
        final String[] parts = activity.itemRows[position].split(StringTableDecoder.decodeString(9445));
        // A new listener replaces the one left by an earlier binding of a recycled view.
        deleteButton.setOnClickListener(new HistoryItemClickListener(this, position, parts));
        ImageView iconView = view.findViewById(R.id.jp);

        // the icon is chosen by the entry type in the third field
        Integer iconResId;

        if (parts[2].equals(StringTableDecoder.decodeString(9446))) {
            iconResId = activity.iconIds[0];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9447))) {
            iconResId = activity.iconIds[1];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9448))) {
            iconResId = activity.iconIds[2];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9449))) {
            iconResId = activity.iconIds[3];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9450))) {
            iconResId = activity.iconIds[4];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9451))) {
            iconResId = activity.iconIds[5];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9452))) {
            iconResId = activity.iconIds[6];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9453))) {
            iconResId = activity.iconIds[7];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9454))) {
            iconResId = activity.iconIds[8];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9455))
                || parts[2].equals(StringTableDecoder.decodeString(9456))) {
            // Two type values here and the single value in the next branch all map to iconIds[9],
            // so iconIds needs at least 13 entries, for indices 0 to 12.
            iconResId = activity.iconIds[9];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9457))) {
            iconResId = activity.iconIds[9];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9458))) {
            iconResId = activity.iconIds[10];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9459))) {
            iconResId = activity.iconIds[11];
        } else if (parts[2].equals(StringTableDecoder.decodeString(9460))) {
            iconResId = activity.iconIds[12];
        } else {
            // An unknown type shows no icon, so nothing from a recycled row remains.
            iconView.setImageDrawable(null);
            return view;
        }

        iconView.setImageResource(iconResId);

        return view;
    }
}
