package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;

import io.codec.StringTableDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Choice list, written from its helpers (ColoredListAdapter, ListItemClickListener2; ids 5717 to
 * 5732, its own block 5733 to 5773 is not in the tree). The choices come in the intent as a JSON
 * array of objects, each a name, a code and a type. A tap reports the chosen name to the server
 * and opens the menu or the web page the code names (ListItemClickListener2).
 */
public class ChoiceActivity extends IdleTimeoutActivity implements Callback<Object> {
    SharedPreferences prefs;
    /** The session value each request carries first, as timeoutMinutes does in the other menus. */
    Long appId;
    String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_list);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        appId = timeoutMinutes;
        deviceId = AppUtils2.deviceId(this);

        // names, codes and types share indexes, as both helpers need.
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> codes = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        // Opened from its manifest entry, it has no choices and the list stays empty.
        String choicesJson = getIntent().getStringExtra(StringTableDecoder.decodeString(5733));
        if (choicesJson != null) {
            try {
                JSONArray choices = new JSONArray(choicesJson);
                for (int i = 0; i < choices.length(); i++) {
                    names.add(choices.getJSONObject(i).getString(StringTableDecoder.decodeString(5734)));
                    codes.add(choices.getJSONObject(i).getString(StringTableDecoder.decodeString(5735)));
                    types.add(choices.getJSONObject(i).getString(StringTableDecoder.decodeString(5736)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ListView list = (ListView) findViewById(R.id.choice_list);
        list.setAdapter(new ColoredListAdapter(this, this, names, names, types));
        list.setOnItemClickListener(new ListItemClickListener2(this, names, codes, types));
    }

    /**
     * Reply to the pick report. ListItemClickListener2 opens the next screen without waiting for
     * it, so the reply is not used.
     */
    @Override
    public void onResult(Object... res) {
    }
}
