package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renlara.mb.R;

import java.util.List;
import java.util.Map;

import io.codec.StringTableDecoder;

final class ImageTextListAdapter extends SimpleAdapter {
    final HistoryListActivity owner;

    ImageTextListAdapter(HistoryListActivity imageListActivity, Context context, List<? extends Map<String, ?>> list, String[] strArr, int[] iArr) {
        super(context, list, R.layout.i1, strArr, iArr);
        this.owner = imageListActivity;
    }

    /**
     * After the normal map binding, every row's jm image and qi text are overwritten with one
     * fixed drawable and string. Any values bound to those ids are replaced.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        ImageView icon = (ImageView) view2.findViewById(R.id.jm);
        icon.setImageResource(R.drawable.l3);
        TextView textView = (TextView) view2.findViewById(R.id.qi);
        textView.setText(StringTableDecoder.decodeString(9304));
        return view2;
    }
}
