package app.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.SimpleAdapter;

import com.renlara.mb.R;

import java.util.List;
import java.util.Map;

/**
 * Two-line list rows (ids a0m, a0n of layout cs) bound from maps, for SelectListActivity.
 */
final class CustomSimpleAdapter extends SimpleAdapter {
    final Activity owner;

    CustomSimpleAdapter(Activity owner, Context context, List<? extends Map<String, ?>> data, String[] from, int[] to) {
        super(context, data, R.layout.cs, from, to);
        this.owner = owner;
    }
}
