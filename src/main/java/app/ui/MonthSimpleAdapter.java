/*
 * SimpleAdapter that binds the given data into the ep row layout for a csmamMAM screen; getView
 * only delegates, so rows look exactly as SimpleAdapter binds them.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.renlara.mb.R;

import java.util.List;

final class MonthSimpleAdapter extends SimpleAdapter {
    final csmamMAM owner;

    MonthSimpleAdapter(csmamMAM owner, Context context, List paramData, String[] paramFrom, int[] paramTo) {
        super(context, paramData, R.layout.ep, paramFrom, paramTo);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
