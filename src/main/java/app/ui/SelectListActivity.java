/*
 * Builds a pickable list that pairs entries from the push token JSON held by SessionManager with
 * names from a location array passed in the intent, then returns the chosen entry. onCreate parses
 * both arrays. For each entry it fills one two-field map for CustomSimpleAdapter and, in parallel,
 * one composite string in items. onListItemClick returns items[position] with a fixed extra as
 * RESULT_OK. The back button closes the screen, and a child result with request code 1 is
 * forwarded as in the other screens.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.activity.BaseLoggingListActivity;
import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectListActivity extends BaseLoggingListActivity implements View.OnClickListener {
    /**
     * Holds one string per row, in the same order as the adapter's maps, so a row position indexes
     * it directly.
     */
    private String[] items;

    /**
     * With RESULT_OK and request code 1, the first of two extra keys present decides the fixed
     * extra returned before finishing.
     */
    @Override
    public void onActivityResult(int ac, int rc, Intent data) {
        super.onActivityResult(ac, rc, data);
        if (rc == Activity.RESULT_OK) {
            if (ac == 1) {
                StringTableDecoder.decodeString(7358);
                StringTableDecoder.decodeString(7359);

                if (data != null && data.getExtras() != null) {
                    if (data.getExtras().getString(StringTableDecoder.decodeString(7360)) != null) {
                        Intent i = new Intent();
                        i.putExtra(StringTableDecoder.decodeString(7361), StringTableDecoder.decodeString(7362));
                        setResult(Activity.RESULT_OK, i);
                        finish();
                        return;
                    }
                    if (data.getExtras().getString(StringTableDecoder.decodeString(7363)) != null) {
                        Intent i = new Intent();
                        i.putExtra(StringTableDecoder.decodeString(7364), StringTableDecoder.decodeString(7365));
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; other views reaching this listener do nothing.
        if (view.getId() == R.id.b5)
            onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ak);
        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(7337));

        Button backBtn = (Button) findViewById(R.id.b5);
        backBtn.setOnClickListener(this);

        ArrayList<Map<String, String>> bmpList   = new ArrayList();
        // Both sources are JSON array text: tc comes from SessionManager and extraJson from an
        // intent extra, so the intent must carry extras.
        String tc                                = SessionManager.getInstance().getPushToken();
        String extraJson                         = getIntent().getExtras().getString(StringTableDecoder.decodeString(7338));

        try {
            JSONArray locations = new JSONArray(extraJson);
            JSONArray res       = new JSONArray(tc);
            items               = new String[res.length()];

            for(int i = 0; i < res.length(); i++) {
                Map<String, String> map = new HashMap();
                map.put(StringTableDecoder.decodeString(7339),   res.getJSONObject(i).getString(StringTableDecoder.decodeString(7340)));

                // txtAdd starts with a fixed default and is replaced by the name of any location
                // whose id matches the entry. The loop scans every location, so with two matches
                // the later one wins, and with none the default stays.
                String txtAdd = StringTableDecoder.decodeString(7341);
                for(int j = 0; j < locations.length(); j++) {
                    if ((locations.getJSONObject(j).getString(StringTableDecoder.decodeString(7342))).equals(res.getJSONObject(i).getString(StringTableDecoder.decodeString(7343)))) {
                        txtAdd = locations.getJSONObject(j).getString(StringTableDecoder.decodeString(7344));
                    }
                }

                // The second field joins the location text and another entry field with a fixed
                // separator.
                map.put(StringTableDecoder.decodeString(7345),
                                  txtAdd + StringTableDecoder.decodeString(7346) + res.getJSONObject(i).getString(StringTableDecoder.decodeString(7347)));
                bmpList.add(map);

                String k1   = res.getJSONObject(i).getString(StringTableDecoder.decodeString(7348));
                String k2   = StringTableDecoder.decodeString(7349);
                String k3   = txtAdd;
                String k4   = StringTableDecoder.decodeString(7350);
                String k5   = res.getJSONObject(i).getString(StringTableDecoder.decodeString(7351));

                // items[i] joins an entry field, the location text and another entry field with
                // fixed separators; this string is what a click returns.
                items[i]    = k1 + k2 + k3 + k4 + k5;
            }
        } catch (JSONException e) {
            // A parse error is logged, and the list keeps whatever rows were added before it.
            Log.e(StringTableDecoder.decodeString(7352), e.getMessage());
        }

        // The two key strings select map values for views a0m and a0n, in that order.
        CustomSimpleAdapter listItemAdapter = new CustomSimpleAdapter(this, this, bmpList,
                                                new String[] {StringTableDecoder.decodeString(7353), StringTableDecoder.decodeString(7354)},
                                                new int[] {R.id.a0m, R.id.a0n});
        getListView().setAdapter(listItemAdapter);
    }

    @Override
    protected void onListItemClick(ListView list, View v, int position, long id) {
        // Returns a fixed extra plus the composite string for the clicked row, then closes.
        Intent i = new Intent();
        i.putExtra(StringTableDecoder.decodeString(7355), StringTableDecoder.decodeString(7356));
        i.putExtra(StringTableDecoder.decodeString(7357), items[position]);
        setResult(Activity.RESULT_OK, i);
        finish();
    }
}
