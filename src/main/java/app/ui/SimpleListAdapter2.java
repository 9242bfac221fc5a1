package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.renlara.mb.R;

import java.util.List;
import java.util.Map;

/**
 * Rows always use layout i1, whatever the caller supplies. getView returns SimpleAdapter's bound
 * row unchanged.
 */
final class SimpleListAdapter2 extends SimpleAdapter {
    final PendingListActivity owner;

    SimpleListAdapter2(PendingListActivity itemListActivity, Context context, List<? extends Map<String, ?>> list, String[] strArr, int[] iArr) {
        super(context, list, R.layout.i1, strArr, iArr);
        this.owner = itemListActivity;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        return view2;
    }
}
