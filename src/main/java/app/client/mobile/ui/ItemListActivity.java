package app.client.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.Callback;
import app.ui.DetailParcel;

import com.app.mobile.activity.BaseListActivity;
import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Item selection screen: shows a list of items parsed from the JSON passed in.
 * Tapping an item opens the detail screen with that item's JSON entry.
 */
public class ItemListActivity extends BaseListActivity implements View.OnClickListener, Callback<Object> {

    /**
     * Set on each tap to the adapter entry at the tapped position; items is filled once in
     * onCreate.
     */
    private DetailParcel selectedItem;
    private List<DetailParcel> items;
    String jsonData;
    Bundle extras;

    // -------------------------------------------------------------------------
    // Callbacks
    // -------------------------------------------------------------------------

    @Override
    public void onResult(Object... args) {
        // The response is logged only when handleResponseAlt accepts it; nothing else happens
        // here.
        if (AppUtils2.handleResponseAlt((String) args[0], this)) {
            Log.i(StringTableDecoder.decodeString(7022), (String) args[0]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen (request code 1) that come back with RESULT_OK and
        // extras are acted on; anything else leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // If either key is present, this screen passes its own RESULT_OK with a fixed extra to
            // its caller and closes. If neither is present, it stays open.
            if (data.getExtras().getString(StringTableDecoder.decodeString(7016)) != null) {
                Intent goIntent = new Intent();
                goIntent.putExtra(StringTableDecoder.decodeString(7017), StringTableDecoder.decodeString(7018));
                setResult(RESULT_OK, goIntent);
                finish();
            } else if (data.getExtras().getString(StringTableDecoder.decodeString(7019)) != null) {
                Intent goIntent = new Intent();
                goIntent.putExtra(StringTableDecoder.decodeString(7020), StringTableDecoder.decodeString(7021));
                setResult(RESULT_OK, goIntent);
                finish();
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
        setContentView((LinearLayout) getLayoutInflater().inflate(R.layout.a6, null));

        extras = getIntent().getExtras();
        jsonData = extras.getString(StringTableDecoder.decodeString(6995));
        // If parsing fails, the list is left empty or partly filled, and the adapter shows only
        // what was added.
        this.items = new ArrayList();

        try {
            // Every entry must carry all eight keys. getString throws on a missing key, which ends
            // the loop; entries added before it stay and later ones are dropped.
            JSONArray items = new JSONArray(jsonData);
            for (int i = 0; i < items.length(); i++) {
                DetailParcel act = new DetailParcel();
                act.setName(items.getJSONObject(i).getString(StringTableDecoder.decodeString(6997)));
                act.setIconUrl(items.getJSONObject(i).getString(StringTableDecoder.decodeString(6998)));
                act.setCode(items.getJSONObject(i).getString(StringTableDecoder.decodeString(6999)));
                act.setDescription(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7000)));
                act.setPrice(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7001)));
                act.setCategory(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7002)));
                act.setType(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7003)));
                act.setStatus(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7004)));
                this.items.add(act);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(7005), e.getMessage());
        }

        ((TextView) findViewById(R.id.j7)).setText(extras.getString(StringTableDecoder.decodeString(6996)));

        // The adapter holds this same list instance, not a copy.
        setListAdapter(new ItemAdapter(this, this.items));
        getListView().setTextFilterEnabled(true);
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Items were added in array order, so the position also indexes the same entry in
        // jsonData.
        this.selectedItem = (DetailParcel) getListAdapter().getItem(position);
        Intent intent = new Intent(this, DetailActivity.class);
        StringTableDecoder.decodeString(7006);
        getIntent().getExtras().getString(StringTableDecoder.decodeString(7007));
        try {
            // The raw JSON entry at that position is forwarded, not the parsed fields.
            JSONArray jsonBody = new JSONArray(jsonData);
            StringTableDecoder.decodeString(7008);
            intent.putExtra(StringTableDecoder.decodeString(7009), getIntent().getExtras().getString(StringTableDecoder.decodeString(7010)));
            intent.putExtra(StringTableDecoder.decodeString(7011), String.valueOf(jsonBody.get(position)));
            intent.putExtra(StringTableDecoder.decodeString(7012), getIntent().getExtras().getString(StringTableDecoder.decodeString(7013)));
            intent.putExtra(StringTableDecoder.decodeString(7014), StringTableDecoder.decodeString(7015));
            // Request code 1 is the only code onActivityResult handles.
            startActivityForResult(intent, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final class ItemAdapter extends ArrayAdapter<DetailParcel> {
        private com.squareup.picasso.Picasso imgLoader;

        public ItemAdapter(Context context, List<DetailParcel> items) {
            super(context, R.layout.bt, items);
            com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(context);
            builder.listener(new ErrorLogListener(this));
            this.imgLoader = builder.build();
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            // A new row is inflated only when no recycled row is offered.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.bt, null);
            }
            DetailParcel obj = getItem(pos);
            if (obj != null) {
                TextView t1 = (TextView) view.findViewById(R.id.rn);
                ImageView gambar = (ImageView) view.findViewById(R.id.ow);
                if (t1 != null) {
                    t1.setText(obj.getName());
                }
                imgLoader.load(obj.getIconUrl()).into(gambar);
            }
            // Set on every bind, so recycled rows get the same background.
            view.setBackgroundResource(R.color.fl);
            return view;
        }
    }
}
