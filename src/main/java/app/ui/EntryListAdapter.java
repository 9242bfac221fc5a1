/*
 * ListView adapter over a list of AuthSession entries. It inflates the d_ row layout and binds
 * each entry's secret, token and active flag into a title, a subtitle and a checkbox. Rows are
 * reused through an EntryViewHolder kept in the view tag. Each bind attaches a new
 * EntryCheckClickListener that forwards checkbox taps to the OnEntryCheckedListener given to
 * setListener. A null list counts as empty, and setItems swaps the list and notifies the view.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.util.ArrayList;

public final class EntryListAdapter extends BaseAdapter {
    private ArrayList<AuthSession> items;
    private LayoutInflater inflater;
    OnEntryCheckedListener listener;

    public EntryListAdapter(Context context, ArrayList<AuthSession> items) {
        this.items = items;
        // The service name comes from the string table, and the cast to LayoutInflater throws
        // ClassCastException if the returned service is anything else.
        this.inflater = (LayoutInflater) context.getSystemService(StringTableDecoder.decodeString(3995));
    }

    public final AuthSession getEntry(int index) {
        // Returns null for a null or empty list; otherwise an index outside 0 to size minus 1
        // still throws from ArrayList.get.
        if (items != null && items.size() > 0) {
            return items.get(index);
        }
        return null;
    }

    public final void setListener(OnEntryCheckedListener listener) {
        this.listener = listener;
    }

    public final void setItems(ArrayList<AuthSession> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int index) {
        return getEntry(index);
    }

    @Override
    public final long getItemId(int index) {
        // The position doubles as the id, so ids change when setItems reorders or replaces the
        // list.
        return index;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        EntryViewHolder holder;
        if (convertView == null) {
            holder = new EntryViewHolder();
            view = inflater.inflate(R.layout.d_, parent, false);
            holder.title = view.findViewById(R.id.s8);
            holder.subtitle = view.findViewById(R.id.su);
            holder.checkBox = view.findViewById(R.id.ea);
            view.setTag(holder);
        }

        // The holder is read back from the tag on both paths, so a recycled view must come from
        // this adapter.
        holder = (EntryViewHolder) view.getTag();
        AuthSession entry = getEntry(position);
        if (entry != null && holder != null) {
            holder.title.setText(entry.getSecret());
            holder.subtitle.setText(entry.getToken());
            holder.checkBox.setTag(position);
            holder.checkBox.setChecked(entry.getActive());
            // A new listener per bind captures the current position and entry, so a recycled
            // checkbox always reports the entry it now shows.
            holder.checkBox.setOnClickListener(new EntryCheckClickListener(this, position, entry, holder));
        }

        return view;
    }

    public static final class EntryViewHolder {
        public TextView title;
        TextView subtitle;
        CheckBox checkBox;
    }

    public interface OnEntryCheckedListener {
        void onEntryChecked(AuthSession entry);
    }
}
