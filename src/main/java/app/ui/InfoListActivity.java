/*
 * Shows a one-row list under a titled header with a back button. onCreate picks the row text from
 * the string table, switching to a second entry when the session's user country matches a fixed
 * code. It wraps that text in a single-entry map and hands the list to a WebViewAdapter bound to
 * one row view.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.app.mobile.activity.BaseListActivity;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoListActivity extends BaseListActivity implements View.OnClickListener {

    private String[] items;
    LinearLayout container;

    /**
     * Only the header back button (b5) is registered with this listener, so no other view reaches
     * this method.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);
        ((TextView) (findViewById(R.id.j7))).setText(StringTableDecoder.decodeString(716));
        ((Button) (findViewById(R.id.b5))).setOnClickListener(this);
        // The array always ends up with exactly one element; the country check only swaps which
        // string it holds.
        items = new String[]{StringTableDecoder.decodeString(717)};
        if ((SessionManager.getInstance()).getUserCountry().equals(StringTableDecoder.decodeString(718))) {
            items = new String[]{StringTableDecoder.decodeString(719)};
        }
        List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < items.length; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put(StringTableDecoder.decodeString(720), items[i]);
            itemList.add(item);
        }

        //create custom list adapter to utilize custom layout 
        getListView().setAdapter(new WebViewAdapter(this, this, itemList,
                new String[]{StringTableDecoder.decodeString(721)}, new int[]{R.id.a0m}) );
    }
}
