/*
 * Hosts an embedded web menu for transaction reports and turns its selections into server requests
 * over a date range received in the launching intent. onCreate loads the page, registers
 * ReportJsBridge with JavaScript enabled and reads the start and end dates. The page calls
 * showPage, which records pendingAction and fires a RequestTask. The reply comes back in onResult,
 * which uses pendingAction to choose between opening SummaryActivity with the JSON and showing a
 * notice dialog. Results returned from SummaryActivity are forwarded to this activity's caller
 * through onActivityResult.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHistoryActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    /**
     * The range bounds are read once in onCreate from intent extras; both showPage branches and
     * onResult format them, so they must be present or those calls throw NullPointerException.
     */
    private Date startDate;
    private Date endDate;
    private String sessionId2;
    /**
     * Written by showPage before each request and read by onResult to tell which menu entry a
     * reply belongs to; onResult dereferences it, so a reply needs a prior showPage call.
     */
    private String pendingAction;
    private Bundle extras;
    private SimpleDateFormat dateFormat;


    @Override
    public final void onResult(Object... args) {
        String json = (String) args[0];
        boolean b = AppUtils2.handleResponseAlt(json, this);

        if (b) {
            // For the listing action the response holds a nested array as a string field; an empty
            // array ends in a notice dialog and no navigation.
            if (pendingAction.equals(StringTableDecoder.decodeString(4869))) {
                JSONObject obj;
                try {
                    obj = new JSONObject(json);
                    JSONArray arr = new JSONArray(obj.getString(StringTableDecoder.decodeString(4870)));
                    if (arr.length() == 0) {
                        final NoticeDialog dialog = new NoticeDialog(this);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        dialog.titleText.setText(StringTableDecoder.decodeString(4871));
                        dialog.messageText.setText(StringTableDecoder.decodeString(4872));
                        return;
                    }

                    // The dates are formatted again for display: when start and end render the
                    // same, as for a single-day range, one date is passed under one key, otherwise
                    // the joined pair is passed under another.
                    SimpleDateFormat sdf = new SimpleDateFormat(StringTableDecoder.decodeString(4873));
                    String start = sdf.format(startDate.getTime());
                    String end = sdf.format(endDate.getTime());
                    Intent intent = new Intent(this, SummaryActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(4874), json);
                    Log.e(StringTableDecoder.decodeString(4875), json);
                    if (start.equals(end)) {
                        intent.putExtra(StringTableDecoder.decodeString(4876), start);
                    } else {
                        intent.putExtra(StringTableDecoder.decodeString(4877), start + StringTableDecoder.decodeString(4878) + end);
                    }
                    // Request code 1 matches the check in onActivityResult.
                    startActivityForResult(intent, 1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (pendingAction.equals(StringTableDecoder.decodeString(4879))) {
                // For the other action a successful reply only shows a notice dialog with a
                // resource message.
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(4880));
                dialog.messageText.setText(this.getResources().getString(
                        R.string.jo));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two possible extras are checked in order; the first match sets the result and
        // returns, so setResult is never called twice.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null && data.getExtras() != null
                    && data.getExtras().getString(StringTableDecoder.decodeString(4863)) != null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(StringTableDecoder.decodeString(4864), StringTableDecoder.decodeString(4865));
                setResult(RESULT_OK, returnIntent);
                finish();
                return;
            }
            if (data != null && data.getExtras() != null
                    && data.getExtras().getString(StringTableDecoder.decodeString(4866)) != null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(StringTableDecoder.decodeString(4867), StringTableDecoder.decodeString(4868));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.au);

        LinearLayout mainLayout = (LinearLayout) this.findViewById(R.id.qb);
        View view = getLayoutInflater().inflate(R.layout.i5, null);
        mainLayout.addView(view);

        ((TextView) this.findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(4857));
        ((Button) this.findViewById(R.id.b5)).setOnClickListener(this);

        WebView webView = (WebView) view.findViewById(R.id.a6u);
        // An alpha of 1 out of 255 makes the WebView background almost fully transparent, so the
        // layout behind it shows through.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.loadUrl(StringTableDecoder.decodeString(4858));

        WebSettings settings = webView.getSettings();
        webView.setHorizontalScrollBarEnabled(true);
        settings.setJavaScriptEnabled(true);
        // The bridge is registered under a fixed name that the page uses to call showPage, and
        // those calls only work with JavaScript enabled.
        webView.addJavascriptInterface(new ReportJsBridge(this), StringTableDecoder.decodeString(4859));

        extras = this.getIntent().getExtras();
        sessionId2 = AppUtils2.deviceId(this);

        dateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(4860));
        startDate = (Date) this.getIntent().getSerializableExtra(StringTableDecoder.decodeString(4861));
        endDate = (Date) this.getIntent().getSerializableExtra(StringTableDecoder.decodeString(4862));
    }


    public void onClick(View view) {
        if (view.getId() == R.id.b5) {
            onBackPressed();
        }

    }


    // Receives page selections from the embedded web menu and issues the matching request
    private final class ReportJsBridge {

        String sessionId;
        Context context;

        /**
         * The device id is captured once at construction, so every request made through this
         * bridge reuses it.
         */
        ReportJsBridge(Context context) {
            this.context = context;
            this.sessionId = AppUtils2.deviceId(this.context);
        }

        @JavascriptInterface
        public final void showPage(String name) {

            String start, end;

            if (StringTableDecoder.decodeString(4833).equals(name)) {
                pendingAction = StringTableDecoder.decodeString(4834);
                try {
                    // Both dates go through dateFormat and are then URL-encoded with a named
                    // charset; an UnsupportedEncodingException is only printed, and no request is
                    // sent.
                    start = URLEncoder.encode(dateFormat.format(startDate.getTime()), StringTableDecoder.decodeString(4839));
                    end = URLEncoder.encode(dateFormat.format(endDate.getTime()), StringTableDecoder.decodeString(4841));
                    String sortKey = extras.getString(StringTableDecoder.decodeString(4844));
                    // The query carries timeoutMinutes, the activity's and the bridge's session
                    // ids, the encoded range, sessionKey and the sortKey from the launching
                    // intent's extras.
                    String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(4835) + String.valueOf(
                            timeoutMinutes)    + 
                            StringTableDecoder.decodeString(4836) + TransactionHistoryActivity.this.sessionId + StringTableDecoder.decodeString(4837) + sessionId + StringTableDecoder.decodeString(4838) + start
                            + StringTableDecoder.decodeString(4840) + end + StringTableDecoder.decodeString(4842) + sessionKey + StringTableDecoder.decodeString(4843) + sortKey;
                    RequestTask requestTask = new RequestTask(TransactionHistoryActivity.this, TransactionHistoryActivity.this);
                    requestTask.execute(url, 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else if (StringTableDecoder.decodeString(4845).equals(name)) {
                // The second menu entry follows the same steps with its own action marker and URL
                // pieces, so onResult can tell the two replies apart.
                pendingAction = StringTableDecoder.decodeString(4846);

                try {
                    Calendar startCal = Calendar.getInstance();
                    startCal.add(Calendar.MONTH, -1);
                    Calendar endCal = Calendar.getInstance();

                    start = URLEncoder.encode(dateFormat.format(startDate.getTime()), StringTableDecoder.decodeString(4851));
                    end = URLEncoder.encode(dateFormat.format(endDate.getTime()), StringTableDecoder.decodeString(4853));
                    String sortKey = extras.getString(StringTableDecoder.decodeString(4856));
                    String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(4847) + String.valueOf(
                            timeoutMinutes)    + 
                            StringTableDecoder.decodeString(4848) + TransactionHistoryActivity.this.sessionId + StringTableDecoder.decodeString(4849) + sessionId + StringTableDecoder.decodeString(4850) + start
                            + StringTableDecoder.decodeString(4852) + end + StringTableDecoder.decodeString(4854) + sessionKey + StringTableDecoder.decodeString(4855) + sortKey;
                    RequestTask requestTask = new RequestTask(TransactionHistoryActivity.this, TransactionHistoryActivity.this);
                    requestTask.execute(url, 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
