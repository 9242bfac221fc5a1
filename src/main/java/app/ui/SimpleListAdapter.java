/*
 * SimpleAdapter bound to a fixed row layout. The base class maps each data map's keys in from to
 * the view ids in to, pairing them by index; getView adds nothing to that. The owner is stored but
 * never read here.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.renlara.mb.R;

import java.util.List;
import java.util.Map;

final class SimpleListAdapter extends SimpleAdapter {
	final RowListActivity	owner;

	SimpleListAdapter(RowListActivity rowActivity, Context context, List<? extends Map<String, ?>> data, String[] from, int[] to) {
		super(context, data, R.layout.fn, from, to);
		owner = rowActivity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

}
