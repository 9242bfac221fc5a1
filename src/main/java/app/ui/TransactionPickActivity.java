/*
 * Lists transactions taken from a JSON array in the launching intent, sends a request for the
 * tapped one, and forwards the reply to csmatSTDA. onCreate turns each array element into a
 * Transaction and shows them through ItemAdapter. onListItemClick stores selectedLabel and
 * selectedCode, builds the request URL and starts a RequestTask with this activity as callback.
 * onResult reads those two fields when the reply arrives, so a tap must come before it.
 * onActivityResult passes the child screen's outcome back to this activity's caller.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.activity.BaseLoggingListActivity;
import com.renlara.mb.R;
import com.renlara.mb.component.ItemAdapter;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.FontUtil;
import com.renlara.mb.util.ServerConfig;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import io.codec.StringTableDecoder;

/**
 * Shows transactions parsed from a JSON array passed in the intent. Tapping one sends a request,
 * and a successful reply opens csmatSTDA.
 */
public class TransactionPickActivity extends BaseLoggingListActivity implements View.OnClickListener, Callback<Object> {
    /**
     * Filled in array order, so the list position handed to onListItemClick indexes straight into
     * it.
     */
    private List<Transaction> items;
    private String itemsJson;
    /**
     * Both fields are set by onListItemClick: the code from the tapped item's name, the label from
     * a decoded prefix followed by the item id.
     */
    private String selectedCode;
    private String selectedLabel;

    @Override
    public final void onResult(Object... o) {
        String resp = (String) o[0];
        // Only a response accepted by handleResponseAlt moves on; otherwise nothing opens.
        if (AppUtils2.handleResponseAlt(resp, this)) {
            Intent conf = new Intent(TransactionPickActivity.this, csmatSTDA.class);
            conf.putExtra(StringTableDecoder.decodeString(7953), selectedLabel);
            conf.putExtra(StringTableDecoder.decodeString(7954), selectedCode);
            conf.putExtra(StringTableDecoder.decodeString(7955), resp);
            // Request code 1 is the only code onActivityResult acts on.
            startActivityForResult(conf, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only OK results for request code 1 that carry extras are handled; the first marker
            // extra wins and returns early, the second is checked only when the first is absent.
            if (requestCode == 1 && data != null && data.getExtras() != null) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(7956)) != null) {
                    Intent dataIntent = new Intent();
                    dataIntent.putExtra(StringTableDecoder.decodeString(7957), StringTableDecoder.decodeString(7958));
                    setResult(Activity.RESULT_OK, dataIntent);
                    finish();
                    return;
                }
                if (data.getExtras().getString(StringTableDecoder.decodeString(7959)) != null) {
                    Intent dataIntent = new Intent();
                    dataIntent.putExtra(StringTableDecoder.decodeString(7960), StringTableDecoder.decodeString(7961));
                    setResult(Activity.RESULT_OK, dataIntent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inf = getLayoutInflater();
        LinearLayout lay;
        lay = (LinearLayout) inf.inflate(R.layout.a6, null);
        setContentView(lay);

        final TextView titleText = (TextView) lay.findViewById(R.id.j7);
        titleText.setText(StringTableDecoder.decodeString(7931));

        Typeface fnt = FontUtil.getTypeface(this);
        titleText.setTypeface(fnt);

        // The launching intent must carry extras holding the transaction array under this key.
        itemsJson = getIntent().getExtras().getString(StringTableDecoder.decodeString(7932));

        items = new ArrayList<Transaction>();

        try {
            JSONArray jsonArray = new JSONArray(itemsJson);

            for (int i = 0; i < jsonArray.length(); i++) {
                Transaction p = new Transaction();
                // Both date and time formats are built from decoded patterns for each element.
                final SimpleDateFormat dateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(7934));
                final SimpleDateFormat timeFormat = new SimpleDateFormat(StringTableDecoder.decodeString(7935));

                // This inner catch handles only JSONException, so a missing field is logged and
                // the Transaction is still added with the fields read so far. A ParseException
                // from the date or time escapes to the outer catch and ends the loop. For example,
                // with three elements where the second has a bad date, only the first is listed.
                try {
                    p.setId(jsonArray.getJSONObject(i).getLong(StringTableDecoder.decodeString(7936)));
                    p.setCode(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(7937)));
                    p.setName(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(7938)));
                    p.setPhone(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(7939)));
                    p.setEmail(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(7940)));
                    p.setAmount(new BigDecimal(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(7941))));
                    p.setDate(dateFormat.parse(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(7942))));
                    p.setStartTime(timeFormat.parse(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(7943))));
                    p.setLabel(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(7944)));
                } catch (JSONException e) {
                    Log.e(StringTableDecoder.decodeString(7945), e.getMessage());
                }

                items.add(p);
            }

        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(7946), e.getMessage());
        } catch (ParseException e) {
            Log.e(StringTableDecoder.decodeString(7947), e.getMessage());
        }

        final Button backButton = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);

        // The adapter shows the same items list, so its positions match the indexes used in
        // onListItemClick.
        final ItemAdapter itemAdapter = new ItemAdapter(items, StringTableDecoder.decodeString(7933), this);
        setListAdapter(itemAdapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        final String imeid = AppUtils2.deviceId(this);
        Transaction item = items.get(position);
        selectedLabel = StringTableDecoder.decodeString(7948) + item.getId();
        // The item's name, not its code, becomes selectedCode.
        selectedCode = item.getName();

        // The query combines the API host, the inherited userId2 and userName2, this device's id
        // and the tapped transaction's id, joined by decoded separators.
        final String createTrxUrl = new ServerConfig().apiHost + StringTableDecoder.decodeString(7949) + userId2
                + StringTableDecoder.decodeString(7950) + userName2 + StringTableDecoder.decodeString(7951) + imeid
                + StringTableDecoder.decodeString(7952) + item.getId();
        // The reply comes back through onResult on this activity, which is passed as the callback.
        new RequestTask(TransactionPickActivity.this, this).execute(createTrxUrl, Integer.valueOf(0));
    }
}
