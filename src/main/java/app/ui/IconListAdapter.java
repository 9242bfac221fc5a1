/*
 * SimpleAdapter over a fixed row layout. After the base class binds each row's text, it picks the
 * row's icon by comparing the icon name at the same position with three fixed keys. Any other name
 * gets a default icon.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.util.List;
import java.util.Map;

final class IconListAdapter extends SimpleAdapter {

	final MenuActivity	owner;

	final String[]			icons;

	/**
	 * iconNames is indexed by row position, so it must have at least as many entries as the data
	 * list, or getView throws.
	 */
	IconListAdapter(MenuActivity confirmActivity, Context context, List<? extends Map<String, ?>> data, String[] from, int[] to, String[] iconNames) {
		super(context, data, R.layout.gq, from, to);
		owner = confirmActivity;
		icons = iconNames;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		view = super.getView(position, convertView, parent);
		ImageView iconView;
		iconView = (ImageView)view.findViewById(R.id.jp);
		String firstTypeKey;
		firstTypeKey = StringTableDecoder.decodeString(6747);
		// equals is called on the fixed key, not on the array entry, so a null icon name falls
		// through to the default icon instead of throwing.
		if (firstTypeKey.equals(icons[position])) {
			iconView.setImageResource(R.drawable.ex);
		} else {
			String secondTypeKey;
			secondTypeKey = StringTableDecoder.decodeString(6748);
			if (secondTypeKey.equals(icons[position])) {
				iconView.setImageResource(R.drawable.ee);
			} else {
				String thirdTypeKey;
				thirdTypeKey = StringTableDecoder.decodeString(6749);
				if (thirdTypeKey.equals(icons[position])) {
					iconView.setImageResource(R.drawable.e_);
				} else {
					iconView.setImageResource(R.drawable.ey);
				}
			}
		}

		return view;
	}
}
