/*
 * Shows a payable total and a numbered item list taken from a JSON extra, and offers two payment
 * options with different minimum amounts. The single action field records which request is in
 * flight. onCreate sends an initial request and an option click sends a payment request. onResult
 * branches on action to store the reply in selectedMethod or to open TransferActivity or
 * TransferConfirmActivity with the amount. Those child activities are started with request code 1,
 * and their recognized replies are forwarded to this activity's caller before it finishes.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends IdleTimeoutActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Callback<Object> {
    private String[] iconIds;
    private Button backButton, closeButton;
    private TextView totalView, resultView, countView;
    private ListView optionList;
    String listText; //the combined numbered description text of all items
    /**
     * Backing rows for the option list: one map per option holding an icon resource id and a
     * label, fed to itemAdapter.
     */
    ArrayList<HashMap<String, String>> amountItems;
    HashMap<String, String> amountItem;
    SimpleAdapter itemAdapter;
    /**
     * Parsed in onCreate and reused by both minimum-amount checks and by every request and intent
     * built later; stays 0 if the JSON cannot be read.
     */
    private double amount = 0;
    /**
     * Overwritten before each request; onResult reads it to decide what the reply means.
     */
    private String action = StringTableDecoder.decodeString(645);
    /**
     * Holds the raw response of one request type so the confirmation screen can receive it.
     */
    String selectedMethod;

    @Override
    public final void onResult(Object[] results) {
        // The reply is the first result element; it is ignored unless handleResponseAlt accepts
        // it.
        String result = (String) results[0];
        if (AppUtils2.handleResponseAlt(result, PaymentActivity.this)) {
            if (StringTableDecoder.decodeString(692).equals(action)) {
                Intent nextStep = new Intent(PaymentActivity.this, TransferActivity.class);
                nextStep.putExtra(StringTableDecoder.decodeString(693), StringTableDecoder.decodeString(694));
                nextStep.putExtra(StringTableDecoder.decodeString(695), StringTableDecoder.decodeString(696));
                nextStep.putExtra(StringTableDecoder.decodeString(697), amount);
                startActivityForResult(nextStep, 1);
            } else if (StringTableDecoder.decodeString(698).equals(action)) {
                // The whole response string is kept for TransferConfirmActivity rather than being
                // parsed here.
                selectedMethod = result;
            } else if (StringTableDecoder.decodeString(699).equals(action)) {
                Intent confirm = new Intent(PaymentActivity.this, TransferConfirmActivity.class);
                confirm.putExtra(StringTableDecoder.decodeString(700), StringTableDecoder.decodeString(701));
                confirm.putExtra(StringTableDecoder.decodeString(702), amount);
                confirm.putExtra(StringTableDecoder.decodeString(703), selectedMethod);
                String requestType=StringTableDecoder.decodeString(704);

                startActivityForResult(confirm, 1);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //handle the activity result
        if (Activity.RESULT_OK == resultCode) {
            // Only successful replies to request code 1 are acted on, which is the code both child
            // activities are started with. Either recognized extra is turned into a fresh result
            // Intent and this activity finishes.
            if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
                if (null != intent && null != intent.getExtras() && null != intent.getExtras().getString(StringTableDecoder.decodeString(705))) {
                    //if the started activity reports back, setResult and finish.
                    Intent data = new Intent();
                    data.putExtra(StringTableDecoder.decodeString(706), StringTableDecoder.decodeString(707));
                    setResult(RESULT_OK, data);
                    finish();
                } else if (null != intent && null != intent.getExtras() && null != intent.getExtras().getString(StringTableDecoder.decodeString(708))) {
                    Intent data = new Intent();
                    data.putExtra(StringTableDecoder.decodeString(709), StringTableDecoder.decodeString(710));
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }


    public void onClick(View v) {
        if (v.getId() == R.id.b5 || v.getId() == R.id.m2) {
            onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a8);
        resultView = (TextView) findViewById(R.id.pw);
        countView = (TextView) findViewById(R.id.ma);
        optionList = (ListView) findViewById(R.id.px);
        totalView = (TextView) findViewById(R.id.a4d);
        closeButton = (Button) findViewById(R.id.m2);
        backButton = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        listText = StringTableDecoder.decodeString(646);


        // action is set before the request is executed so the reply can be matched in onResult.
        action = StringTableDecoder.decodeString(663);
        //send the initial request to the server
        final String deviceId = AppUtils2.deviceId(this);
        final StringBuilder builder = new StringBuilder();
        builder.append(new ServerConfig().apiHost);
        builder.append(StringTableDecoder.decodeString(664));
        builder.append(timeoutMinutes);
        builder.append(StringTableDecoder.decodeString(665));
        builder.append(sessionId);
        builder.append(StringTableDecoder.decodeString(666));
        builder.append(deviceId);
        (new RequestTask(PaymentActivity.this, this)).execute(builder.toString(), 0);
        //build the item description text
        final Intent intent = getIntent();
        JSONObject totalObj;
        try {
            // The total extra is a JSON object whose item list is itself read as a string and
            // reparsed as an array. The amount field must be a numeric string. Only JSONException
            // is caught, so on a malformed object the views show whatever was built before the
            // failure.
            totalObj = new JSONObject(intent.getExtras().getString(StringTableDecoder.decodeString(647)));
            final JSONArray itemsArray = new JSONArray(totalObj.getString(StringTableDecoder.decodeString(648)));

            NumberFormat formatter = new DecimalFormat(StringTableDecoder.decodeString(649));
            amount = Double.parseDouble(totalObj.getString(StringTableDecoder.decodeString(650)));
            totalView.setText(StringTableDecoder.decodeString(651) + formatter.format(amount));
            //descriptions of all items
            List<String> descriptions = new ArrayList<String>();
            //For each item in the array
            for (int i = 0; i < itemsArray.length(); i++) {
                //add its description string to the string list
                descriptions.add(itemsArray.getJSONObject(i).getString(StringTableDecoder.decodeString(652)));
            }
            countView.setText(StringTableDecoder.decodeString(653) + descriptions.size() + StringTableDecoder.decodeString(654));
            for (int i = 0; i < descriptions.size(); i++) {
                // Items are numbered from 1. With descriptions A and B, listText gains 1,
                // separator, A, closing text, then 2, separator, B, closing text, all after the
                // initial text from the table.
                listText += (i + 1) + StringTableDecoder.decodeString(655) + descriptions.get(i) + StringTableDecoder.decodeString(656);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultView.setText(listText);

        //set option list options
        String[] payOptions = {StringTableDecoder.decodeString(657), StringTableDecoder.decodeString(658)};
        // Resource ids are stored as strings because SimpleAdapter treats a String bound to an
        // ImageView as a resource id when it parses as an integer.
        iconIds = new String[]{Integer.toString(R.drawable.kq), Integer.toString(R.drawable.kn)};

        amountItems = new ArrayList<HashMap<String, String>>();
        //create the hashmap for each option to show
        for (int i = 0; i < 2; i++) {
            amountItem = new HashMap<String, String>();
            amountItem.put(StringTableDecoder.decodeString(659), iconIds[i]);
            amountItem.put(StringTableDecoder.decodeString(660), payOptions[i]);
            amountItems.add(amountItem);
        }
        //creating custom list adapter to utilize custom layout 
        itemAdapter = new SimpleAdapter(PaymentActivity.this, amountItems, R.layout.a9,
                new String[]{StringTableDecoder.decodeString(661), StringTableDecoder.decodeString(662)}, new int[]{R.id.kg, R.id.a4q});
        optionList.setAdapter(itemAdapter);
        optionList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //first option: send the request unless the amount is under its minimum
        if (0 == position) {
            // The minimum for the first option is 1000. An amount of 500 shows a notice and sends
            // nothing, while 1500 builds and sends the request.
            if (amount < 1000) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(667));
                dialog.messageText.setText(getResources().getString(R.string.l6));
                return;
            }
            final String deviceId = AppUtils2.deviceId(this);

            //build the request
            final JSONObject PostData = new JSONObject();
            final StringBuilder builder = new StringBuilder();
            // BigDecimal.valueOf goes through the double's string form, so 1500.0 becomes 1500.0
            // rather than a long binary expansion.
            BigDecimal amountToSend = BigDecimal.valueOf(amount);
            try {
                PostData.put(StringTableDecoder.decodeString(668), StringTableDecoder.decodeString(669));
                PostData.put(StringTableDecoder.decodeString(670), amountToSend); //transaction amount
                PostData.put(StringTableDecoder.decodeString(671), sessionKey);

                builder.append(new ServerConfig().apiHost);
                builder.append(StringTableDecoder.decodeString(672));
                builder.append(StringTableDecoder.decodeString(673));
                builder.append(timeoutMinutes);
                builder.append(StringTableDecoder.decodeString(674));
                builder.append(sessionId);
                builder.append(StringTableDecoder.decodeString(675));
                builder.append(deviceId);
                builder.append(StringTableDecoder.decodeString(676));
                // If encoding fails, the exception skips execute, so no request is sent and action
                // keeps its previous value. A JSONException does the same silently.
                builder.append(URLEncoder.encode(PostData.toString(), StringTableDecoder.decodeString(677)));
                (new RequestTask(PaymentActivity.this, this)).execute(builder.toString(), 0);
                String callbackAction=StringTableDecoder.decodeString(678);
                // action changes only after the request is dispatched, on the success path.
                action = StringTableDecoder.decodeString(679);
            } catch (final JSONException e) {
                // ignored
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else { //second option: same request with a higher minimum amount
            // Any position other than 0 reaches this branch; with only two rows it is the second
            // option. Its minimum is 10000, so 5000 passes the first option's check but stops
            // here.
            if (amount < 10000) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(680));
                dialog.messageText.setText(getResources().getString(R.string.l4));
                return;
            }
            final String deviceId = AppUtils2.deviceId(this);

            //build the request
            final JSONObject PostData = new JSONObject();
            final StringBuilder builder = new StringBuilder();
            BigDecimal amountToSend = BigDecimal.valueOf(amount);
            try {
                PostData.put(StringTableDecoder.decodeString(681), StringTableDecoder.decodeString(682));
                PostData.put(StringTableDecoder.decodeString(683), amountToSend); //transaction amount
                PostData.put(StringTableDecoder.decodeString(684), sessionKey);

                builder.append(new ServerConfig().apiHost);
                builder.append(StringTableDecoder.decodeString(685));
                builder.append(StringTableDecoder.decodeString(686));
                builder.append(timeoutMinutes);
                builder.append(StringTableDecoder.decodeString(687));
                builder.append(sessionId);
                builder.append(StringTableDecoder.decodeString(688));
                builder.append(deviceId);
                builder.append(StringTableDecoder.decodeString(689));
                // Same failure handling as the first option: an exception here means no request
                // and no change to action.
                builder.append(URLEncoder.encode(PostData.toString(), StringTableDecoder.decodeString(690)));
                (new RequestTask(PaymentActivity.this, this)).execute(builder.toString(), 0);
                action = StringTableDecoder.decodeString(691);
            } catch (final JSONException e) {
                // ignored
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


}
