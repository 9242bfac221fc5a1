/*
 * Shows a filterable, alphabetised list of labels taken from a JSON array passed in as a string
 * extra, and returns the chosen record to the caller. onCreate builds two collections from each
 * record. entries holds two fields joined by a separator in record order, and labels holds a third
 * field in upper case. Only labels is sorted, so list positions do not match entries positions.
 * onListItemClick therefore searches entries for the one whose second part matches the tapped
 * label. The presence of a flag extra decides which extra keys and which text watcher are used.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.activity.BaseListActivity;
import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PickListActivity extends BaseListActivity implements View.OnClickListener {
    /**
     * One string per record, joined by separator 7883 or 7889. onListItemClick splits it on 7897
     * and reads part 1.
     */
    String[] entries;
    private String rawJson;
    /**
     * The sorted list shown on screen. The adapter is given this same list object.
     */
    List<String> labels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax);
        TextView textView = (TextView) findViewById(R.id.j7);
        String title = StringTableDecoder.decodeString(7877);
        textView.setText(title);
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        String flagKey = StringTableDecoder.decodeString(7878);
        String jsonKey = StringTableDecoder.decodeString(7879);
        // The flag branch reads the JSON from key 7879 and installs SearchTextWatcher3. The other
        // branch reads key 7887 and installs SearchTextWatcherAlt.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(flagKey) != null) {
            this.rawJson = getIntent().getExtras().getString(jsonKey);
            StringTableDecoder.decodeString(7880);
            try {
                // If a record lacks a key, the JSONException skips the rest of the loop and also
                // the sort. entries keeps null slots for the unread records, and labels stays
                // unsorted with only the records read before the failure. The adapter is still set
                // afterwards.
                JSONArray records = new JSONArray(this.rawJson);
                this.entries = new String[records.length()];
                StringTableDecoder.decodeString(7881);
                for (int i = 0; i < records.length(); i++) {
                    String entryHead = records.getJSONObject(i).getString(StringTableDecoder.decodeString(7882));
                    this.entries[i] = entryHead + StringTableDecoder.decodeString(7883) + records.getJSONObject(i).getString(StringTableDecoder.decodeString(7884));
                    // The no-argument toUpperCase uses the default locale. onListItemClick
                    // upper-cases both sides the same way, so the comparison there still lines up.
                    this.labels.add(records.getJSONObject(i).getString(StringTableDecoder.decodeString(7885)).toUpperCase());
                }
                // Natural String order, by UTF-16 code unit, so "APPLE" comes before "BANANA" and
                // digits come before letters.
                Collections.sort(this.labels);
            } catch (JSONException e) {
                Log.e(StringTableDecoder.decodeString(7886), e.getMessage());
            }
            setListAdapter(new ItemAdapter(this, this.labels));
            EditText filterEdit = (EditText) findViewById(R.id.y8);
            SearchTextWatcher3 searchTextWatcher3 = new SearchTextWatcher3(this, filterEdit);
            filterEdit.addTextChangedListener(searchTextWatcher3);
            return;
        }
        this.rawJson = getIntent().getExtras().getString(StringTableDecoder.decodeString(7887));
        try {
            JSONArray records = new JSONArray(this.rawJson);
            this.entries = new String[records.length()];
            for (int i = 0; i < records.length(); i++) {
                String entryHead = records.getJSONObject(i).getString(StringTableDecoder.decodeString(7888));
                this.entries[i] = entryHead + StringTableDecoder.decodeString(7889) + records.getJSONObject(i).getString(StringTableDecoder.decodeString(7890));
                this.labels.add(records.getJSONObject(i).getString(StringTableDecoder.decodeString(7891)).toUpperCase());
            }
            StringTableDecoder.decodeString(7892);
            Collections.sort(this.labels);
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(7893), e.getMessage());
        }
        setListAdapter(new ItemAdapter(this, this.labels));
        EditText filterEdit = (EditText) findViewById(R.id.y8);
        SearchTextWatcherAlt searchTextWatcherAlt = new SearchTextWatcherAlt(this, filterEdit);
        filterEdit.addTextChangedListener(searchTextWatcherAlt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the menu screens, this one calls super first. It then applies the same two-marker
        // check to children opened with request code 1.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    StringTableDecoder.decodeString(7904);
                    StringTableDecoder.decodeString(7905);
                    if (data == null || data.getExtras() == null) {
                        return;
                    }
                    if (data.getExtras().getString(StringTableDecoder.decodeString(7906)) != null) {
                        Intent resultIntent = new Intent();
                        String resultKey = StringTableDecoder.decodeString(7907);
                        String resultValue = StringTableDecoder.decodeString(7908);
                        resultIntent.putExtra(resultKey, resultValue);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        return;
                    } else if (data.getExtras().getString(StringTableDecoder.decodeString(7909)) != null) {
                        Intent resultIntent2 = new Intent();
                        String otherResultKey = StringTableDecoder.decodeString(7910);
                        String otherResultValue = StringTableDecoder.decodeString(7911);
                        resultIntent2.putExtra(otherResultKey, otherResultValue);
                        setResult(RESULT_OK, resultIntent2);
                        finish();
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b5:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    /**
     * position refers to the sorted labels, so the method scans every entry instead of indexing
     * entries directly. split treats 7897 as a regular expression. Each entry must contain it,
     * because part 1 is read. The loop never breaks, so when labels repeat, the last matching
     * entry is returned. If nothing matches, the fallback from 7896 is returned.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Log.i(StringTableDecoder.decodeString(7894), StringTableDecoder.decodeString(7895) + this.labels.get(position));
        String fallback = StringTableDecoder.decodeString(7896);
        String tobeFind = this.labels.get(position).toString();
        String valueFromPairs = fallback;
        int i = 0;
        while (true) {
            String[] allEntries = this.entries;
            if (i < allEntries.length) {
                String entry = allEntries[i].split(StringTableDecoder.decodeString(7897))[1];
                if (tobeFind.toUpperCase().equals(entry.toUpperCase())) {
                    valueFromPairs = this.entries[i];
                }
                i++;
            } else {
                Intent intent = new Intent();
                String resultKey = StringTableDecoder.decodeString(7898);
                String resultValue = StringTableDecoder.decodeString(7899);
                intent.putExtra(resultKey, resultValue);
                String selectionKey = StringTableDecoder.decodeString(7900);
                intent.putExtra(selectionKey, valueFromPairs);
                String passThroughKey = StringTableDecoder.decodeString(7901);
                // Only when the launching intent carries key 7901 is the string under key 7903
                // copied into the result under key 7902.
                if (getIntent().getExtras().containsKey(passThroughKey)) {
                    String forwardKey = StringTableDecoder.decodeString(7902);
                    String sourceKey = StringTableDecoder.decodeString(7903);
                    intent.putExtra(forwardKey, getIntent().getExtras().getString(sourceKey));
                }
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        }
    }

    /**
     * Keeps the same list object it hands to ArrayAdapter, so getView and the base class read the
     * same items.
     */
    final class ItemAdapter extends ArrayAdapter<String> {
        private List<String> items;

        public ItemAdapter(Context context, List<String> objects) {
            super(context, R.layout.gy, objects);
            this.items = objects;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and row layout gy is only inflated when none is given. For
            // a null item the row keeps whatever text it showed before.
            View view = convertView;
            if (view == null) {
                view = PickListActivity.this.getLayoutInflater().inflate(R.layout.gy, null);
            }
            String p = this.items.get(position);
            if (p != null) {
                ((TextView) view.findViewById(R.id.a0m)).setText(p);
            }
            return view;
        }
    }
}
