/*
 * Shows a payment menu as a web page in a WebView and turns each page name that the page's script
 * passes to showPage into either a direct launch of an input screen or a server request. Each
 * request URL is the API host plus fixed path pieces, with timeoutMinutes, sessionId and the
 * device id appended, and is sent by RequestTask with this activity as its callback. After
 * sending, showPage stores a routing code in pendingPage, and onResult reads that code to pick
 * which screen receives the raw response. All child screens are started with request code 1, and
 * onActivityResult closes this menu with a result only when a child returns one of two marker
 * extras.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.payment.activity.PaymentNumberInputActivity;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMenuActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    /**
     * Filled by parsePages from a group response and handed on as a serializable list to
     * ItemSelectActivity. It stays null until the first such response arrives.
     */
    private ArrayList<SelectionParcel> pages;
    /**
     * Routing code read by onResult: 1 to 5 and 10 to 12 are set by showPage, and 0 or any other
     * value launches nothing. It is a single slot that onResult reads when the response arrives,
     * so a second tap before the first response returns changes how that first response is routed.
     */
    private int pendingPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView lives in layout i5, which is inflated and added into container qb of the
        // outer layout aq. The WebView is then looked up on contentView rather than on the
        // activity.
        setContentView(R.layout.aq);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.qb);
        View contentView = getLayoutInflater().inflate(R.layout.i5, null);
        linearLayout.addView(contentView);
        TextView textView = (TextView) findViewById(R.id.j7);
        String title = StringTableDecoder.decodeString(7822);
        textView.setText(title);
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        WebView webView = (WebView) contentView.findViewById(R.id.a6u);
        webView.setBackgroundColor(Color.WHITE);
        String menuUrl = StringTableDecoder.decodeString(7823);
        webView.loadUrl(menuUrl);
        // The bridge is exposed to the page's script under the name from entry 7824. Its showPage
        // method is the only way the page drives this screen.
        webView.addJavascriptInterface(new MenuBridge(this), StringTableDecoder.decodeString(7824));
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed child leaves this menu open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Every launch from this activity uses request code 1, so this is the only case
                // that reacts. Marker 7825 is checked before marker 7828, and a matching child
                // makes this menu finish with RESULT_OK and a fixed key and value, passing the
                // outcome up to whoever opened the menu.
                case 1:
                    if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(7825)) != null) {
                        Intent resultIntent = new Intent();
                        String resultKey = StringTableDecoder.decodeString(7826);
                        String resultValue = StringTableDecoder.decodeString(7827);
                        resultIntent.putExtra(resultKey, resultValue);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        return;
                    } else if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(7828)) != null) {
                        Intent resultIntent2 = new Intent();
                        String otherResultKey = StringTableDecoder.decodeString(7829);
                        String otherResultValue = StringTableDecoder.decodeString(7830);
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
        AppUtils2.deviceId(this);
        // Only button b5 is registered with this listener. It acts like the system back key.
        switch (v.getId()) {
            case R.id.b5:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    /**
     * A non-static inner class, so it can read the activity's session fields and start activities
     * on its behalf. memberId is read once, when the bridge is built in onCreate, and reused for
     * every request.
     */
    private final class MenuBridge {
        Context context;
        String memberId;

        MenuBridge(Context c) {
            this.context = c;
            this.memberId = AppUtils2.deviceId(this.context);
        }

        @JavascriptInterface
        public final void showPage(String page) {
            String setupPage = StringTableDecoder.decodeString(7766);
            if (page.equals(setupPage)) {
                // This is the only branch that also sends a JSON object. It is URL-encoded as the
                // last URL piece, using the charset name from entry 7773. If a value is null,
                // org.json's put removes that key instead of storing it.
                JSONObject params = new JSONObject();
                try {
                    String paramKey = StringTableDecoder.decodeString(7767);
                    // timeoutMinutes and sessionId are not declared here, so they come from
                    // IdleTimeoutActivity. They are read at tap time, so each request uses the
                    // current session values.
                    Long timeout = PaymentMenuActivity.this.timeoutMinutes;
                    // JSONObject.put can throw JSONException, and URLEncoder.encode can throw
                    // UnsupportedEncodingException. Either is caught below before execute, so
                    // nothing is sent and pendingPage keeps its old code.
                    params.put(paramKey, timeout);
                    params.put(StringTableDecoder.decodeString(7768), SessionManager.getInstance().getTimezone());
                    String server = new ServerConfig().apiHost;
                    String url = server + StringTableDecoder.decodeString(7769);
                    String withTimeout = url + PaymentMenuActivity.this.timeoutMinutes + StringTableDecoder.decodeString(7770);
                    String withSession = withTimeout + PaymentMenuActivity.this.sessionId + StringTableDecoder.decodeString(7771);
                    String withMember = withSession + this.memberId + StringTableDecoder.decodeString(7772);
                    String requestUrl = withMember + URLEncoder.encode(params.toString(), StringTableDecoder.decodeString(7773));
                    // Passed through unchanged as the second argument to RequestTask.
                    Integer requestFlag = 0;
                    new RequestTask(PaymentMenuActivity.this, PaymentMenuActivity.this).execute(requestUrl, requestFlag);
                    // Code 10 makes onResult hand the response to TransferSetupActivity.
                    PaymentMenuActivity.this.pendingPage = 10;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            String transferInputPage = StringTableDecoder.decodeString(7774);
            // Opens TransferFormActivity straight away with one fixed extra. No request is sent
            // and pendingPage is left as it was.
            if (page.equals(transferInputPage)) {
                Class<?> target = TransferFormActivity.class;
                Intent intent = new Intent(PaymentMenuActivity.this, target);
                String extraKey = StringTableDecoder.decodeString(7775);
                String extraValue = StringTableDecoder.decodeString(7776);
                intent.putExtra(extraKey, extraValue);
                PaymentMenuActivity.this.startActivityForResult(intent, 1);
                return;
            }
            String providerListPage = StringTableDecoder.decodeString(7777);
            // Same URL shape as the setup branch but with no JSON piece. Code 11 routes the
            // response to PaymentProviderListActivity.
            if (page.equals(providerListPage)) {
                String server = new ServerConfig().apiHost;
                String url = server + StringTableDecoder.decodeString(7778);
                String withTimeout = url + PaymentMenuActivity.this.timeoutMinutes + StringTableDecoder.decodeString(7779);
                String withSession = withTimeout + PaymentMenuActivity.this.sessionId + StringTableDecoder.decodeString(7780);
                String withMember = withSession + this.memberId + StringTableDecoder.decodeString(7781);
                String requestUrl = withMember + StringTableDecoder.decodeString(7782);
                Integer requestFlag = 0;
                new RequestTask(PaymentMenuActivity.this, PaymentMenuActivity.this).execute(requestUrl, requestFlag);
                PaymentMenuActivity.this.pendingPage = 11;
                return;
            }
            String typeInputPage = StringTableDecoder.decodeString(7783);
            // Opens PaymentTypeInputActivity directly with no extras.
            if (page.equals(typeInputPage)) {
                Class<?> target = PaymentTypeInputActivity.class;
                Intent intent = new Intent(PaymentMenuActivity.this, target);
                PaymentMenuActivity.this.startActivityForResult(intent, 1);
                return;
            }
            String itemInputAltPage = StringTableDecoder.decodeString(7784);
            // Code 1 routes the response to csmapPIIAa.
            if (page.equals(itemInputAltPage)) {
                String server = new ServerConfig().apiHost;
                String url = server + StringTableDecoder.decodeString(7785);
                String withTimeout = url + PaymentMenuActivity.this.timeoutMinutes + StringTableDecoder.decodeString(7786);
                String withSession = withTimeout + PaymentMenuActivity.this.sessionId + StringTableDecoder.decodeString(7787);
                String withMember = withSession + this.memberId + StringTableDecoder.decodeString(7788);
                String requestUrl = withMember + StringTableDecoder.decodeString(7789);
                Integer requestFlag = 0;
                new RequestTask(PaymentMenuActivity.this, PaymentMenuActivity.this).execute(requestUrl, requestFlag);
                PaymentMenuActivity.this.pendingPage = 1;
                return;
            }
            String serviceInputPage = StringTableDecoder.decodeString(7790);
            // Code 2 routes the response to PaymentServiceInputActivity.
            if (page.equals(serviceInputPage)) {
                String server = new ServerConfig().apiHost;
                String url = server + StringTableDecoder.decodeString(7791);
                String withTimeout = url + PaymentMenuActivity.this.timeoutMinutes + StringTableDecoder.decodeString(7792);
                String withSession = withTimeout + PaymentMenuActivity.this.sessionId + StringTableDecoder.decodeString(7793);
                String withMember = withSession + this.memberId + StringTableDecoder.decodeString(7794);
                String requestUrl = withMember + StringTableDecoder.decodeString(7795);
                Integer requestFlag = 0;
                new RequestTask(PaymentMenuActivity.this, PaymentMenuActivity.this).execute(requestUrl, requestFlag);
                PaymentMenuActivity.this.pendingPage = 2;
                return;
            }
            String tvInputPage = StringTableDecoder.decodeString(7796);
            // Code 3 routes the response to PaymentTvInputActivity.
            if (page.equals(tvInputPage)) {
                String server = new ServerConfig().apiHost;
                String url = server + StringTableDecoder.decodeString(7797);
                String withTimeout = url + PaymentMenuActivity.this.timeoutMinutes + StringTableDecoder.decodeString(7798);
                String withSession = withTimeout + PaymentMenuActivity.this.sessionId + StringTableDecoder.decodeString(7799);
                String withMember = withSession + this.memberId + StringTableDecoder.decodeString(7800);
                String requestUrl = withMember + StringTableDecoder.decodeString(7801);
                Integer requestFlag = 0;
                new RequestTask(PaymentMenuActivity.this, PaymentMenuActivity.this).execute(requestUrl, requestFlag);
                PaymentMenuActivity.this.pendingPage = 3;
                return;
            }
            String productInputPage = StringTableDecoder.decodeString(7802);
            // Code 4 routes the response to csmapPPIA.
            if (page.equals(productInputPage)) {
                String server = new ServerConfig().apiHost;
                String url = server + StringTableDecoder.decodeString(7803);
                String withTimeout = url + PaymentMenuActivity.this.timeoutMinutes + StringTableDecoder.decodeString(7804);
                String withSession = withTimeout + PaymentMenuActivity.this.sessionId + StringTableDecoder.decodeString(7805);
                String withMember = withSession + this.memberId + StringTableDecoder.decodeString(7806);
                String requestUrl = withMember + StringTableDecoder.decodeString(7807);
                Integer requestFlag = 0;
                new RequestTask(PaymentMenuActivity.this, PaymentMenuActivity.this).execute(requestUrl, requestFlag);
                PaymentMenuActivity.this.pendingPage = 4;
                return;
            }
            String productInputExtraPage = StringTableDecoder.decodeString(7808);
            // Opens PaymentNumberInputActivity directly, without a request.
            if (page.equals(productInputExtraPage)) {
                Class<?> target = PaymentNumberInputActivity.class;
                Intent intent = new Intent(PaymentMenuActivity.this, target);
                PaymentMenuActivity.this.startActivityForResult(intent, 1);
                return;
            }
            String productInputAltPage = StringTableDecoder.decodeString(7809);
            // Opens csmapPPIAa directly, without a request.
            if (page.equals(productInputAltPage)) {
                Class<?> target = csmapPPIAa.class;
                Intent intent = new Intent(PaymentMenuActivity.this, target);
                PaymentMenuActivity.this.startActivityForResult(intent, 1);
                return;
            }
            String topUpGroupPage = StringTableDecoder.decodeString(7810);
            // Code 12 makes onResult parse the response into pages before opening
            // ItemSelectActivity.
            if (page.equals(topUpGroupPage)) {
                String server = new ServerConfig().apiHost;
                String url = server + StringTableDecoder.decodeString(7811);
                String withTimeout = url + PaymentMenuActivity.this.timeoutMinutes + StringTableDecoder.decodeString(7812);
                String withSession = withTimeout + PaymentMenuActivity.this.sessionId + StringTableDecoder.decodeString(7813);
                String withMember = withSession + this.memberId + StringTableDecoder.decodeString(7814);
                String requestUrl = withMember + StringTableDecoder.decodeString(7815);
                Integer requestFlag = 0;
                new RequestTask(PaymentMenuActivity.this, PaymentMenuActivity.this).execute(requestUrl, requestFlag);
                PaymentMenuActivity.this.pendingPage = 12;
                return;
            }
            String itemInputPage = StringTableDecoder.decodeString(7816);
            // This is the last name checked. Code 5 routes the response to csmapPIIA, and a page
            // name that matches none of the branches does nothing.
            if (page.equals(itemInputPage)) {
                String server = new ServerConfig().apiHost;
                String url = server + StringTableDecoder.decodeString(7817);
                String withTimeout = url + PaymentMenuActivity.this.timeoutMinutes + StringTableDecoder.decodeString(7818);
                String withSession = withTimeout + PaymentMenuActivity.this.sessionId + StringTableDecoder.decodeString(7819);
                String withMember = withSession + this.memberId + StringTableDecoder.decodeString(7820);
                String requestUrl = withMember + StringTableDecoder.decodeString(7821);
                Integer requestFlag = 0;
                new RequestTask(PaymentMenuActivity.this, PaymentMenuActivity.this).execute(requestUrl, requestFlag);
                PaymentMenuActivity.this.pendingPage = 5;
            }
        }
    }

    /**
     * Called by RequestTask with the response text in res[0]. Nothing is launched unless
     * AppUtils2.handleResponseAlt accepts the response. Each case passes the raw response string
     * on under its own extra key and uses request code 1, so the child's outcome comes back
     * through onActivityResult.
     */
    @Override
    public final void onResult(Object... res) {
        String respon = (String) res[0];
        if (AppUtils2.handleResponseAlt(respon, this)) {
            switch (this.pendingPage) {
                case 1:
                    Intent itemAltIntent = new Intent(this, csmapPIIAa.class);
                    String itemAltKey = StringTableDecoder.decodeString(7833);
                    itemAltIntent.putExtra(itemAltKey, respon);
                    startActivityForResult(itemAltIntent, 1);
                    return;
                case 2:
                    Intent serviceIntent = new Intent(this, PaymentServiceInputActivity.class);
                    String serviceKey = StringTableDecoder.decodeString(7834);
                    serviceIntent.putExtra(serviceKey, respon);
                    startActivityForResult(serviceIntent, 1);
                    return;
                case 3:
                    Intent tvIntent = new Intent(this, PaymentTvInputActivity.class);
                    String tvKey = StringTableDecoder.decodeString(7835);
                    tvIntent.putExtra(tvKey, respon);
                    startActivityForResult(tvIntent, 1);
                    return;
                case 4:
                    Intent productIntent = new Intent(this, csmapPPIA.class);
                    String productKey = StringTableDecoder.decodeString(7836);
                    productIntent.putExtra(productKey, respon);
                    startActivityForResult(productIntent, 1);
                    return;
                case 5:
                    Intent itemIntent = new Intent(this, csmapPIIA.class);
                    String itemKey = StringTableDecoder.decodeString(7837);
                    itemIntent.putExtra(itemKey, respon);
                    startActivityForResult(itemIntent, 1);
                    return;
                case 10:
                    Intent setupIntent = new Intent(this, TransferSetupActivity.class);
                    String setupKey = StringTableDecoder.decodeString(7831);
                    setupIntent.putExtra(setupKey, respon);
                    startActivityForResult(setupIntent, 1);
                    return;
                case 11:
                    Intent providerIntent = new Intent(this, PaymentProviderListActivity.class);
                    String providerKey = StringTableDecoder.decodeString(7832);
                    providerIntent.putExtra(providerKey, respon);
                    startActivityForResult(providerIntent, 1);
                    return;
                case 12:
                    // parsePages must run first because it replaces this.pages. The list is
                    // wrapped in a Bundle under key 7838, and that Bundle goes into the intent
                    // under key 7839, so the receiver reads the bundle before it reads the list.
                    // putSerializable needs SelectionParcel to be Serializable.
                    parsePages(respon);
                    Bundle pData = new Bundle();
                    String pagesKey = StringTableDecoder.decodeString(7838);
                    ArrayList<SelectionParcel> arrayList = this.pages;
                    pData.putSerializable(pagesKey, arrayList);
                    Intent groupIntent = new Intent(this, ItemSelectActivity.class);
                    groupIntent.putExtra(StringTableDecoder.decodeString(7839), pData);
                    startActivityForResult(groupIntent, 1);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Expects a JSON array of objects, each with three string fields that become origin,
     * destination and fee. A fresh list is created on each call, so earlier results never carry
     * over. A JSONException stops the loop and keeps the entries already added. For example, if
     * the second of three objects lacks the fee key, pages ends up holding only the first. A
     * response that is not an array leaves pages empty.
     */
    private void parsePages(String response) {
        this.pages = new ArrayList<>();
        try {
            JSONArray pj = new JSONArray(response);
            for (int i = 0; i < pj.length(); i++) {
                SelectionParcel page = new SelectionParcel();
                String originKey = StringTableDecoder.decodeString(7840);
                page.setOrigin(pj.getJSONObject(i).getString(originKey));
                String destinationKey = StringTableDecoder.decodeString(7841);
                page.setDestination(pj.getJSONObject(i).getString(destinationKey));
                String feeKey = StringTableDecoder.decodeString(7842);
                page.setFee(pj.getJSONObject(i).getString(feeKey));
                this.pages.add(page);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(7843), e.getMessage());
        }
    }
}
