/*
 * Fetches the list of records for one order id and shows them in a RecyclerView. onCreate reads
 * the order id from the intent, puts it in the title and sends one request through RequestTask
 * with the id wrapped in URL-encoded JSON. onResult parses the reply array into CustomerDetails
 * objects, appends them to items, and only then builds the layout manager and TransactionAdapter
 * and attaches them. The only click handled is the back button.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionListActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    /**
     * Never cleared: each successful reply appends to it, and the adapter is built over this list.
     */
    private List<CustomerDetails> items = new ArrayList<>();

    @Override
    public final void onResult(Object... args) {

        String responseBody = (String) args[0];
        // Only replies accepted by handleResponseAlt are parsed, and the body is then read as a
        // top-level JSON array.
        if (AppUtils2.handleResponseAlt(responseBody, this)) {
            TransactionAdapter.ItemListener orderListener = new EmptyItemListener();
            Log.e(StringTableDecoder.decodeString(1815), responseBody);
            JSONObject orderJson;
            JSONArray resultArray;
            try {
                resultArray = new JSONArray(responseBody);
                for (int i=0; i<resultArray.length(); i++) {
                    orderJson = (JSONObject) resultArray.get(i);
                    CustomerDetails getObject = new CustomerDetails();
                    getObject.setStatusCode(orderJson.getInt(StringTableDecoder.decodeString(1816)));
                    getObject.setBranchCode(orderJson.getString(StringTableDecoder.decodeString(1817)));
                    getObject.setReferenceNumber(orderJson.getString(StringTableDecoder.decodeString(1818)));
                    getObject.setAccountName(orderJson.getString(StringTableDecoder.decodeString(1819)));
                    getObject.setTransactionDate(orderJson.getString(StringTableDecoder.decodeString(1820)));
                    getObject.setMerchantName(orderJson.getString(StringTableDecoder.decodeString(1821)));
                    // The numeric fields share one pattern: replace a constant substring, parse as
                    // BigDecimal, round to scale 0 with RoundingMode.UP (away from zero), then
                    // store the int as text. For example, "12.01" gives 13, "-2.5" gives -3 and
                    // "7" gives 7. intValue keeps only the low 32 bits when the value exceeds the
                    // int range.
                    getObject.setMerchantCode(String.valueOf(new BigDecimal(orderJson.getString(StringTableDecoder.decodeString(1822)).replace(StringTableDecoder.decodeString(1823), StringTableDecoder.decodeString(1824))).setScale(0, RoundingMode.UP).intValue()));
                    BigDecimal terminalId = new BigDecimal(orderJson.getString(StringTableDecoder.decodeString(1825)).replace(StringTableDecoder.decodeString(1826), StringTableDecoder.decodeString(1827)));
                    // compareTo is used because BigDecimal.equals also compares scale: "0.00"
                    // equals ZERO under compareTo but not under equals. A zero amount is stored as
                    // constant 1828 instead of "0".
                    if (terminalId.compareTo(BigDecimal.ZERO) == 0) {
                        getObject.setTerminalId(StringTableDecoder.decodeString(1828));
                    } else {
                        getObject.setTerminalId(String.valueOf(terminalId.setScale(0, RoundingMode.UP).intValue()));
                    }
                    BigDecimal channel = new BigDecimal(orderJson.getString(StringTableDecoder.decodeString(1829)).replace(StringTableDecoder.decodeString(1830), StringTableDecoder.decodeString(1831)));
                    // Same zero rule as terminalId: any scale of zero becomes constant 1832.
                    if (channel.compareTo(BigDecimal.ZERO) == 0) {
                        getObject.setChannel(StringTableDecoder.decodeString(1832));
                    } else {
                        getObject.setChannel(String.valueOf(channel.setScale(0, RoundingMode.UP).intValue()));
                    }
                    // A value equal to constant 1834 is stored as constant 1835 and never reaches
                    // BigDecimal. Any other value goes through the same round-up pattern.
                    if (orderJson.getString(StringTableDecoder.decodeString(1833)).equals(StringTableDecoder.decodeString(1834))) {
                        getObject.setCurrency(StringTableDecoder.decodeString(1835));
                    } else {
                        getObject.setCurrency(String.valueOf(new BigDecimal(orderJson.getString(StringTableDecoder.decodeString(1836)).replace(StringTableDecoder.decodeString(1837), StringTableDecoder.decodeString(1838))).setScale(0, RoundingMode.UP).intValue()));
                    }
                    getObject.setRemark(String.valueOf(new BigDecimal(orderJson.getString(StringTableDecoder.decodeString(1839)).replace(StringTableDecoder.decodeString(1840), StringTableDecoder.decodeString(1841))).setScale(0, RoundingMode.UP).intValue()));
                    getObject.setMessage(orderJson.getString(StringTableDecoder.decodeString(1842)));
                    items.add(getObject);
                }

                // reverseLayout is true, so item 0 sits at the bottom and the last item at the
                // top. The view is wired only after the whole array parses. A JSONException
                // partway through leaves the earlier items in the list, but no adapter is set.
                layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
                adapter = new TransactionAdapter(this, items, orderListener);
                recyclerView = (RecyclerView) findViewById(R.id.xl);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private RecyclerView recyclerView;
    private TransactionAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Declares no members beyond its constructor and is handed to TransactionAdapter as its
     * ItemListener.
     */
    private final class EmptyItemListener implements TransactionAdapter.ItemListener {
        private EmptyItemListener() {
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is routed. Other views that use this listener do nothing.
        if (view.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    SimpleDateFormat sdf = new SimpleDateFormat(StringTableDecoder.decodeString(1805));
    String orderId;
    TextView titleText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);

        // setup main layout
        LinearLayout linearLayout = findViewById(R.id.qb);
        View child = getLayoutInflater().inflate(R.layout.ci, null);
        linearLayout.addView(child);

        // setup actionbar
        TextView actionbarText = (TextView) findViewById(R.id.j7);
        actionbarText.setText(this.getResources().getString(R.string.e5));
        // If extra 1806 is absent, orderId is null, and string concatenation then puts the text
        // "null" in the title.
        orderId = getIntent().getStringExtra(StringTableDecoder.decodeString(1806));

        // set up others
        titleText = (TextView) findViewById(R.id.a4k);
        titleText.setText(StringTableDecoder.decodeString(1807)+orderId);
        Button backButton = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);

        String deviceId = AppUtils2.deviceId(this);
        JSONObject jsonObject = new JSONObject();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            Log.e(StringTableDecoder.decodeString(1808), orderId);
            jsonObject.put(StringTableDecoder.decodeString(1809), orderId);
            // The URL carries timeoutMinutes and sessionId from IdleTimeoutActivity, the device
            // id, and the order id wrapped in a JSON object under key 1809, URL-encoded with
            // charset constant 1814.
            stringBuilder.append(new ServerConfig().apiHost).append(StringTableDecoder.decodeString(1810)).append(timeoutMinutes).append(StringTableDecoder.decodeString(1811)).append(sessionId).append(StringTableDecoder.decodeString(1812)).append(deviceId).append(StringTableDecoder.decodeString(1813)).append(URLEncoder.encode(jsonObject.toString(), StringTableDecoder.decodeString(1814)));
            // The request is sent inside the try, so if put or encode throws, no request goes out
            // and the list stays empty. The reply is handled in onResult.
            new RequestTask(this, this).execute(stringBuilder.toString(), 0);
        } catch (JSONException | UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

}
