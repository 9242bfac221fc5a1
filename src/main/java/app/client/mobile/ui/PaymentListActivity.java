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
import app.ui.RequestTask;
import app.ui.StringRecord;

import com.app.mobile.activity.BaseLoggingListActivity;
import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List screen for entries parsed from the JSON passed in. Depending on the
 * action given by the caller, tapping an entry either sends a server request
 * first (and continues from its response) or opens the detail screen directly.
 */
public class PaymentListActivity extends BaseLoggingListActivity implements View.OnClickListener, Callback<Object> {

    /**
     * Set on each tap and read again in onResult, where it supplies the item's name.
     */
    private StringRecord selectedItem;
    private List<StringRecord> items;
    /**
     * Starts with the value set in onCreate and is replaced by the tapped item's name.
     */
    String selectedId;
    /**
     * Records which request was sent, so onResult knows how to continue. It is only assigned in
     * onListItemClick, before a request goes out.
     */
    String pendingAction;
    /**
     * Raw array entry for the tapped position, kept until the response arrives.
     */
    String pendingItemJson;
    /**
     * JSON built from the tapped item, kept until the response arrives.
     */
    String pendingPayload;
    String jsonData;
    Bundle extras;

    // -------------------------------------------------------------------------
    // Callbacks
    // -------------------------------------------------------------------------

    @Override
    public void onResult(Object... args) {
        // args[0] must be the response string.
        String response = (String) args[0];
        Log.i(StringTableDecoder.decodeString(7060), response);
        if (AppUtils2.handleResponseAlt(response, this)) {
            // Relies on pendingAction having been set by onListItemClick before the request was
            // sent.
            if (pendingAction.equals(StringTableDecoder.decodeString(7061))) {
                // The server response becomes the list data for ItemListActivity, together with
                // the stored raw entry and the selected name.
                Intent intent = new Intent(this, ItemListActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(7062), response);
                intent.putExtra(StringTableDecoder.decodeString(7063), pendingItemJson);
                StringTableDecoder.decodeString(7064);
                intent.putExtra(StringTableDecoder.decodeString(7065), this.selectedId);
                startActivityForResult(intent, 1);
            } else if (pendingAction.equals(StringTableDecoder.decodeString(7066))) {
                try {
                    // The response must be a JSON object with the required key. On a JSONException
                    // nothing opens and only the stack trace is printed.
                    JSONObject jsonObj = new JSONObject(response);
                    Intent intent = new Intent(this, DetailActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(7067), pendingPayload);
                    intent.putExtra(StringTableDecoder.decodeString(7068), extras.getString(StringTableDecoder.decodeString(7069)));
                    intent.putExtra(StringTableDecoder.decodeString(7070), selectedItem.getName());
                    intent.putExtra(StringTableDecoder.decodeString(7071), jsonObj.getString(StringTableDecoder.decodeString(7072)));
                    startActivityForResult(intent, 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same result handling as the other list screens: only request code 1 with RESULT_OK and
        // extras is acted on.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            if (data.getExtras().getString(StringTableDecoder.decodeString(7054)) != null) {
                Intent goIntent = new Intent();
                goIntent.putExtra(StringTableDecoder.decodeString(7055), StringTableDecoder.decodeString(7056));
                setResult(RESULT_OK, goIntent);
                finish();
            } else if (data.getExtras().getString(StringTableDecoder.decodeString(7057)) != null) {
                Intent goIntent = new Intent();
                goIntent.putExtra(StringTableDecoder.decodeString(7058), StringTableDecoder.decodeString(7059));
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
        jsonData = extras.getString(StringTableDecoder.decodeString(7023));
        this.items = new ArrayList();

        try {
            JSONArray items = new JSONArray(jsonData);
            // getString throws on a missing key, ending the loop. Entries parsed before it remain.
            for (int i = 0; i < items.length(); i++) {
                StringRecord act = new StringRecord();
                act.setCode(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7026)));
                act.setCategory(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7027)));
                act.setDescription(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7028)));
                act.setName(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7029)));
                act.setIconUrl(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7030)));
                act.setProductId(items.getJSONObject(i).getString(StringTableDecoder.decodeString(7031)));
                this.items.add(act);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(7032), e.getMessage());
        }

        ((TextView) findViewById(R.id.j7)).setText(extras.getString(StringTableDecoder.decodeString(7024)));

        setListAdapter(new PaymentItemAdapter(this, this.items));
        getListView().setTextFilterEnabled(true);
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        // Runs after the list is set up. The first tap overwrites it.
        this.selectedId = StringTableDecoder.decodeString(7025);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        this.selectedItem = (StringRecord) getListAdapter().getItem(position);
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringTableDecoder.decodeString(7033), this.selectedItem.getCode());
            obj.put(StringTableDecoder.decodeString(7034), this.selectedItem.getCategory());
            obj.put(StringTableDecoder.decodeString(7035), this.selectedItem.getDescription());
            obj.put(StringTableDecoder.decodeString(7036), this.selectedItem.getName());
            // Updated before the action checks, so both request branches and onResult see the
            // tapped name.
            this.selectedId = this.selectedItem.getName();

            // The action extra must be present. Branches are tried in order: the first match sends
            // a request and returns, the second sends a different request, and otherwise the
            // detail screen opens directly.
            String action = extras.getString(StringTableDecoder.decodeString(7037));
            if (action.equals(StringTableDecoder.decodeString(7038))) {
                this.pendingAction = StringTableDecoder.decodeString(7039);
                // Re-parsed so the raw entry at this position can be passed on unchanged.
                JSONArray jsonBody = new JSONArray(jsonData);
                this.pendingItemJson = String.valueOf(jsonBody.get(position));
                String devId = AppUtils2.deviceId(this);
                StringBuilder sb = new StringBuilder(new ServerConfig().apiHost);
                sb.append(StringTableDecoder.decodeString(7040));
                sb.append(userId2.longValue());
                sb.append(StringTableDecoder.decodeString(7041));
                sb.append(userName2);
                sb.append(StringTableDecoder.decodeString(7042));
                sb.append(devId);
                sb.append(StringTableDecoder.decodeString(7043));
                // The product id must parse as a long; otherwise Long.valueOf throws
                // NumberFormatException, which the JSONException handler does not catch.
                sb.append(Long.valueOf(this.selectedItem.getProductId()));
                // The response is handled in onResult, which uses pendingAction to pick the next
                // screen.
                new RequestTask(this, this).execute(sb.toString(), 0);
                return;
            }
            if (extras.getString(StringTableDecoder.decodeString(7044)).equals(StringTableDecoder.decodeString(7045))) {
                this.pendingAction = StringTableDecoder.decodeString(7046);
                // Kept for onResult, which forwards it to the detail screen.
                this.pendingPayload = obj.toString();
                String devId = AppUtils2.deviceId(this);
                new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(7047) + userId2.longValue() + StringTableDecoder.decodeString(7048) + userName2 + StringTableDecoder.decodeString(7049) + devId, 0);
                return;
            }

            // Reached only when neither action matched; no server call is made.
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra(StringTableDecoder.decodeString(7050), obj.toString());
            intent.putExtra(StringTableDecoder.decodeString(7051), extras.getString(StringTableDecoder.decodeString(7052)));
            intent.putExtra(StringTableDecoder.decodeString(7053), this.selectedItem.getName());
            startActivityForResult(intent, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final class PaymentItemAdapter extends ArrayAdapter<StringRecord> {
        private com.squareup.picasso.Picasso imgLoader;

        public PaymentItemAdapter(Context context, List<StringRecord> items) {
            super(context, R.layout.bt, items);
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.bt, null);
            }
            StringRecord obj = getItem(pos);
            if (obj != null) {
                TextView t1 = (TextView) view.findViewById(R.id.rn);
                ImageView gambar = (ImageView) view.findViewById(R.id.ow);
                if (t1 != null) {
                    t1.setText(obj.getName());
                }
                if (imgLoader == null) {
                    com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(getContext());
                    builder.listener(new ErrorPrintListener2(this));
                    imgLoader = builder.build();
                }
                imgLoader.load(obj.getIconUrl()).into(gambar);
            }
            view.setBackgroundResource(R.color.fl);
            return view;
        }
    }
}
