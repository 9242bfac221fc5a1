/*
 * Lists entries parsed from a JSON array in the launching intent and returns the chosen one to the
 * caller. onCreate builds three parallel collections from each object: a display label, an
 * upper-cased name shown by ItemAdapter, and an id. A click maps the list position to an id, finds
 * the label whose second split piece matches that id, and returns the label with RESULT_OK before
 * finishing. onActivityResult passes a successful request-code-1 result on to the caller and
 * closes this screen as well.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renlara.mb.R;

import com.app.mobile.activity.BaseListActivity;
import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PpSelectionListActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * Full display labels, one per JSON entry, in the same order as names and ids.
     */
    String labels[];
    /**
     * names feeds the list adapter and ids is filled in step with it, so one list position indexes
     * both.
     */
    List<String> names = new ArrayList<String>();
    List<String> ids = new ArrayList<String>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful result for request code 1 is handled; it is passed on with a new
            // extra and this screen also closes, so both screens unwind together.
            if (requestCode == 1) {
                StringTableDecoder.decodeString(5821);
                StringTableDecoder.decodeString(5822);
                if (data != null && data.getExtras() != null) {
                    // The first key found wins; if neither extra is present, the screen stays
                    // open.
                    if (data.getExtras().getString(StringTableDecoder.decodeString(5823)) != null) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(StringTableDecoder.decodeString(5824), StringTableDecoder.decodeString(5825));
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else if (data.getExtras().getString(StringTableDecoder.decodeString(5826)) != null) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(StringTableDecoder.decodeString(5827), StringTableDecoder.decodeString(5828));
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ax);

        TextView tv = (TextView) findViewById(R.id.j7);
        tv.setText(StringTableDecoder.decodeString(5801));

        Button button = (Button) findViewById(R.id.b5);
        button.setOnClickListener(this);

        // The extra must hold a JSON array of objects; each object yields one label, one
        // upper-cased name and one id.
        String list = getIntent().getExtras().getString(StringTableDecoder.decodeString(5802));
        try {
            JSONArray items = new JSONArray(list);
            labels = new String[items.length()];
            for (int i = 0; i < items.length(); i++) {
                // Each label joins three fields with two separators from the string table.
                labels[i] = items.getJSONObject(i).getString(StringTableDecoder.decodeString(5803)) + StringTableDecoder.decodeString(5804) + items.getJSONObject(i).getString(StringTableDecoder.decodeString(5805)) + StringTableDecoder.decodeString(5806) + items.getJSONObject(i).getString(StringTableDecoder.decodeString(5807));
                names.add(items.getJSONObject(i).getString(StringTableDecoder.decodeString(5808)).toUpperCase());
                ids.add(items.getJSONObject(i).getString(StringTableDecoder.decodeString(5809)));
            }
        } catch (JSONException e) {
            // On a parse error the loop stops: names and ids keep the entries added before it, and
            // the later label slots stay null.
            Log.e(StringTableDecoder.decodeString(5810), e.getMessage());
        }

        ItemAdapter adapter = new ItemAdapter(this, names);
        setListAdapter(adapter);

        EditText input = (EditText) findViewById(R.id.y8);
        input.addTextChangedListener(new SearchTextWatcher(this, input));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Log.i(StringTableDecoder.decodeString(5811), StringTableDecoder.decodeString(5812) + names.get(position));
        // If no label matches, this table default is what gets returned.
        String selectedLabel = StringTableDecoder.decodeString(5813);

        // The id at the clicked position is upper-cased and compared with the second piece of each
        // split label; the comparison is case-sensitive, and when several labels match, the last
        // one wins.
        String selectedID = ids.get(position).toString();
        for (int i = 0; i < labels.length; i++) {
            String labelID = labels[i].split(StringTableDecoder.decodeString(5814))[1];
            if (selectedID.toUpperCase().equals(labelID)) {
                selectedLabel = labels[i];
            }
        }

        Intent intentExtra = new Intent();
        intentExtra.putExtra(StringTableDecoder.decodeString(5815), StringTableDecoder.decodeString(5816));
        intentExtra.putExtra(StringTableDecoder.decodeString(5817), selectedLabel);
        // A value from the launching intent is passed back only when the caller supplied it.
        if (getIntent().getExtras().containsKey(StringTableDecoder.decodeString(5818))) {
            intentExtra.putExtra(StringTableDecoder.decodeString(5819), getIntent().getExtras().getString(StringTableDecoder.decodeString(5820)));
        }

        // The caller receives RESULT_OK with the chosen label, and this screen closes.
        setResult(RESULT_OK, intentExtra);
        finish();
    }

    final class ItemAdapter extends ArrayAdapter<String> {

        private List<String> items;

        public ItemAdapter(Context context, List<String> objects) {
            super(context, R.layout.gy, objects);

            // Holds the same list object as names, so getView reads the activity's list directly.
            items = objects;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // A recycled row is reused; a new row is inflated only when none is supplied.
            if (v == null) {
                LayoutInflater vi;
                vi = getLayoutInflater();
                v = vi.inflate(R.layout.gy, null);
            }

            String item = items.get(position);
            // A null entry leaves whatever text the recycled row already had.
            if (item != null) {
                TextView itemLabel = (TextView) v.findViewById(R.id.a0m);
                itemLabel.setText(item);
            }

            return v;
        }
    }
}
