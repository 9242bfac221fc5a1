/*
 * Renders a statement-style list from a JSON payload passed in the launching intent and lets the
 * user open details for single entries. onCreate parses the payload into parallel per-row arrays
 * and feeds them to ColoredSimpleAdapter as maps. It also joins each row into one string in rows,
 * so onListItemClick can recover a row's first field without asking the adapter. Tapping a
 * qualifying row sends a RequestTask whose reply arrives in onResult and opens
 * TransactionDetailActivity, and that screen's result flows back through onActivityResult to this
 * activity's caller. Back and the back button share one rule: certain intent extras send the user
 * to MainActivity on a cleared task instead of popping the stack.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.activity.BaseListActivity;
import com.renlara.mb.R;
import com.renlara.mb.component.MessageDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.DateFormatter;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SummaryActivity extends BaseListActivity implements View.OnClickListener, Callback<Object> {

    private JSONArray items;
    /**
     * One joined string per list position, filled in the same loop as the adapter data so
     * rows[position] matches the tapped item; onListItemClick splits it again.
     */
    private String[] rows;
    /**
     * debitSummary, creditSummary and netSummary each hold a label followed by a CurrencyFormatter
     * amount, and they are only read when the summary dialog is shown.
     */
    private String debitSummary;
    private String creditSummary;
    private String netSummary;
    private String pendingSummary;
    private String feeSummary;
    private String adminSummary;
    private LinearLayout contentLayout;
    private TextView headerText;
    /**
     * Both labels start from fixed texts in onCreate and are replaced by payload values only when
     * a payload check field differs from a sentinel string.
     */
    private String statusLabelA;
    private String statusLabelB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);
        ((LinearLayout) findViewById(R.id.rt)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.s5)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(4748));
        // The summary button is hidden but keeps its listener, so the summary dialog opens only if
        // something makes the button visible again.
        LinearLayout summaryBtn = (LinearLayout) findViewById(R.id.g3);
        summaryBtn.setVisibility(View.GONE);
        summaryBtn.setOnClickListener(this);

        this.contentLayout = (LinearLayout) findViewById(R.id.z9);
        contentLayout.setVisibility(View.VISIBLE);
        headerText = (TextView) findViewById(R.id.za);
        headerText.setText(this.getResources().getString(R.string.jy).toUpperCase() + StringTableDecoder.decodeString(4749) + SessionManager.getInstance().getDeviceToken());

        try {
            // The extras and the payload string must be present; malformed JSON throws
            // JSONException, which the catch at the end only prints, leaving the list without an
            // adapter.
            JSONObject json = new JSONObject(this.getIntent().getExtras().getString(StringTableDecoder.decodeString(4750)));
            // The item list arrives as a string field inside the payload and is parsed a second
            // time into a JSONArray.
            items = new JSONArray(json.getString(StringTableDecoder.decodeString(4751)));
            // All per-row arrays are sized by items.length(), so index i refers to the same entry
            // in each of them.
            rows = new String[items.length()];
            String[] title = new String[items.length()];
            String[] ref = new String[items.length()];
            String[] date = new String[items.length()];
            String[] status = new String[items.length()];
            String[] amount = new String[items.length()];

            ((TextView) this.findViewById(R.id.v6)).setText(this.getIntent().getExtras()
                    .getString(StringTableDecoder.decodeString(4752)).replace(StringTableDecoder.decodeString(4753), StringTableDecoder.decodeString(4754)));
            ((TextView) this.findViewById(R.id.xq)).setText(StringTableDecoder.decodeString(4755)
                    + CurrencyFormatter.format(new BigDecimal(json.getString(StringTableDecoder.decodeString(4756)))));
            ((TextView) this.findViewById(R.id.xp)).setText(StringTableDecoder.decodeString(4757)
                    + CurrencyFormatter.format(new BigDecimal(json.getString(StringTableDecoder.decodeString(4758)))));
            // Each total is parsed as BigDecimal before formatting; a non-numeric field throws
            // NumberFormatException, which the JSONException catch does not handle.
            debitSummary = StringTableDecoder.decodeString(4759)
                    + CurrencyFormatter.format(new BigDecimal(json.getString(StringTableDecoder.decodeString(4760))));
            netSummary = StringTableDecoder.decodeString(4761)
                    + CurrencyFormatter.format(new BigDecimal(json.getString(StringTableDecoder.decodeString(4762))));
            creditSummary = StringTableDecoder.decodeString(4763)
                    + CurrencyFormatter.format(new BigDecimal(json.getString(StringTableDecoder.decodeString(4764))));
            statusLabelA = StringTableDecoder.decodeString(4765);
            statusLabelB = StringTableDecoder.decodeString(4766);

            if (!json.getString(StringTableDecoder.decodeString(4767)).equals(StringTableDecoder.decodeString(4768))) {
                statusLabelA = json.getString(StringTableDecoder.decodeString(4769));
            }

            if (!json.getString(StringTableDecoder.decodeString(4770)).equals(StringTableDecoder.decodeString(4771))) {
                statusLabelB = json.getString(StringTableDecoder.decodeString(4772));
            }

            for (int i = 0; i < items
                    .length(); i++) {

                title[i] = StringTableDecoder.decodeString(4773)
                        + items.getJSONObject(i).getString(StringTableDecoder.decodeString(4774)).trim();
                ref[i] = items.getJSONObject(i).getString(StringTableDecoder.decodeString(4775)).trim();
                // Every row gets the same fixed status text.
                status[i] = StringTableDecoder.decodeString(4776);
                String sign = StringTableDecoder.decodeString(4777);
                // A type field chooses the prefix and the amount key that build the displayed
                // amount, so rows of the two types differ only in how this string is assembled.
                if (items.getJSONObject(i).getString(StringTableDecoder.decodeString(4778))
                        .equals(StringTableDecoder.decodeString(4779))) {
                    sign = StringTableDecoder.decodeString(4780)
                            + CurrencyFormatter.format(new BigDecimal(items.getJSONObject(i).getString(StringTableDecoder.decodeString(4781)).trim()));
                } else {
                    sign = StringTableDecoder.decodeString(4782)
                            + CurrencyFormatter.format(new BigDecimal(items.getJSONObject(i).getString(StringTableDecoder.decodeString(4783)).trim()));
                }
                amount[i] = sign;

                // A new SimpleDateFormat is made for each row; the payload date is parsed with one
                // pattern and re-rendered through DateFormatter with another.
                SimpleDateFormat format = new java.text.SimpleDateFormat(StringTableDecoder.decodeString(4784));
                Date d;
                try {
                    d = format.parse(items.getJSONObject(i).getString(StringTableDecoder.decodeString(4785)));
                    date[i] = DateFormatter.forPattern(StringTableDecoder.decodeString(4786)).format(d);
                } catch (ParseException e) {
                    // On a parse failure date[i] stays null, so the map holds null for that key
                    // and the joined row text contains the word "null".
                    e.printStackTrace();
                }
            }

            // Each row becomes a map keyed by the same names listed later in elements, and the
            // adapter pairs those keys with the view ids by position.
            List<Map<String, String>> data = new ArrayList<>();
            for (int i = 0; i < ref.length; i++) {
                Map<String, String> datum = new HashMap<>();
                datum.put(StringTableDecoder.decodeString(4787), title[i]);
                datum.put(StringTableDecoder.decodeString(4788), ref[i]);
                datum.put(StringTableDecoder.decodeString(4789), date[i]);
                datum.put(StringTableDecoder.decodeString(4790), amount[i]);
                datum.put(StringTableDecoder.decodeString(4791), status[i]);
                data.add(datum);
                // onListItemClick splits this string and reads only element 0, so the cleaned
                // title has to stay first in the join.
                rows[i] = title[i].replaceAll(StringTableDecoder.decodeString(4792), StringTableDecoder.decodeString(4793))
                        + StringTableDecoder.decodeString(4794) + ref[i]
                        + StringTableDecoder.decodeString(4795) + date[i]
                        + StringTableDecoder.decodeString(4796) + amount[i]
                        + StringTableDecoder.decodeString(4797) + status[i]
                        + StringTableDecoder.decodeString(4798);
            }

            String[] elements = {StringTableDecoder.decodeString(4799), StringTableDecoder.decodeString(4800), StringTableDecoder.decodeString(4801), StringTableDecoder.decodeString(4802), StringTableDecoder.decodeString(4803)};
            // Besides the maps, the adapter receives the raw amount and title arrays; the five
            // view ids line up one-to-one with the five keys in elements.
            ColoredSimpleAdapter adapter = new ColoredSimpleAdapter(this, this, data, elements,
                    new int[]{R.id.x6, R.id.fx, R.id.a29, R.id.au, R.id.mj}, amount, title);
            getListView().setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((Button) this.findViewById(R.id.b5)).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The on-screen back button applies the same redirect rule as onBackPressed.
        if (view.getId() == R.id.b5) {
            // When either extra is present it is removed from this activity's intent before
            // leaving, so a later pass through this code takes the plain back path.
            if (this.getIntent().hasExtra(StringTableDecoder.decodeString(4811))) {
                this.getIntent().removeExtra(StringTableDecoder.decodeString(4812));
                if (this.getIntent().hasExtra(StringTableDecoder.decodeString(4813))) {
                    this.getIntent().removeExtra(StringTableDecoder.decodeString(4814));
                }

                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP with CLEAR_TASK restarts MainActivity as the root, and finish()
                // removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(intent);
                finish();
                return;
            } else if (this.getIntent().hasExtra(StringTableDecoder.decodeString(4815))) {
                this.getIntent().removeExtra(StringTableDecoder.decodeString(4816));
                if (this.getIntent().hasExtra(StringTableDecoder.decodeString(4817))) {
                    this.getIntent().removeExtra(StringTableDecoder.decodeString(4818));
                }

                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(intent);
                finish();
                return;
            }
            // Without either extra this is normal back navigation with a custom exit animation.
            super.onBackPressed();
            overridePendingTransition(R.anim.s, R.anim.t);
        } else if (view.getId() == R.id.g3) {
            // Opens the summary dialog with the totals built in onCreate and the same device token
            // shown in the header.
            DialogHelper.showSummaryDialog(this, debitSummary, creditSummary, netSummary,
                    pendingSummary, feeSummary, adminSummary, SessionManager.getInstance().getDeviceToken(), statusLabelA,
                    statusLabelB);
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // rows is indexed by list position, which matches the adapter order because both were
        // filled in the same loop.
        String[] item = rows[position].split(StringTableDecoder.decodeString(4804));
        // Only entries whose first field contains the marker text fetch details from the server;
        // every other entry shows a message dialog.
        if (item[0].contains(StringTableDecoder.decodeString(4805))) {

            String sessionId = AppUtils2.deviceId(this);
            Long timeoutMinutes = SessionManager.getInstance().getTimestamp();
            String locale = SessionManager.getInstance().getLanguage();
            // The URL is built from ServerConfig.apiHost, the session timestamp, the language, the
            // device id and the row's first field as the last parameter.
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(4806) + String
                    .valueOf(timeoutMinutes) + StringTableDecoder.decodeString(4807) + locale            + 
                    StringTableDecoder.decodeString(4808) + sessionId + StringTableDecoder.decodeString(4809) + item[0];

            RequestTask requestTask = new RequestTask(this, this);
            // The reply arrives asynchronously in onResult, because this activity is passed as the
            // Callback.
            requestTask.execute(url, 0);
        } else {

            MessageDialog dialog = new MessageDialog(this, this.getResources().getString(
                    R.string.hv));

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();

        }
    }

    @Override
    public void onBackPressed() {
        // If either extra is present, back leaves for MainActivity on a cleared task instead of
        // returning to the previous screen.
        if (this.getIntent().hasExtra(StringTableDecoder.decodeString(4819))) {
            this.getIntent().removeExtra(StringTableDecoder.decodeString(4820));
            if (this.getIntent().hasExtra(StringTableDecoder.decodeString(4821))) {
                this.getIntent().removeExtra(StringTableDecoder.decodeString(4822));
            }

            // Go back to the home screen on a fresh task
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
            finish();
            return;
        } else if (this.getIntent().hasExtra(StringTableDecoder.decodeString(4823))) {
            this.getIntent().removeExtra(StringTableDecoder.decodeString(4824));
            if (this.getIntent().hasExtra(StringTableDecoder.decodeString(4825))) {
                this.getIntent().removeExtra(StringTableDecoder.decodeString(4826));
            }

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
            finish();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.s, R.anim.t);
    }

    @Override
    public final void onResult(Object... o) {
        // o[0] is the response body; AppUtils2.handleResponseAlt decides whether it is usable, and
        // only then is the detail screen opened with the raw JSON.
        String json = (String) o[0];
        boolean b = AppUtils2.handleResponseAlt(json, this);
        if (b) {
            Intent intent = new Intent(this, TransactionDetailActivity.class);
            intent.putExtra(StringTableDecoder.decodeString(4810), json);
            // Request code 1 is the code onActivityResult checks.
            startActivityForResult(intent, 1);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // When the detail screen returns the expected extra, this activity sends a fixed
                // result up to its own caller and closes, so a chain of screens can unwind
                // together.
                if (data != null && data.getExtras() != null) {
                    if (data.getExtras().getString(StringTableDecoder.decodeString(4827)) !=
                            null) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(StringTableDecoder.decodeString(4828), StringTableDecoder.decodeString(4829));
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(4830)) !=
                        null) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(StringTableDecoder.decodeString(4831), StringTableDecoder.decodeString(4832));
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }

            }
        }

    }


}
