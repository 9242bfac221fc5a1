/*
 * Runs the same WebView-and-bridge scheme as the payment menu for a smaller set of pages. Two page
 * names open TransferFormActivity with different fixed extras, one opens TransferBankListActivity,
 * and two send a server request and record step 2 or 3. onResult uses step to open
 * PickListActivity with the response, and the extras are laid out differently for each step. The
 * instance is also published in the static currentActivity for as long as it is alive.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

public class SubMenuActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    /**
     * Holds the most recently created instance. This class sets it in onCreate and clears it when
     * that instance is destroyed.
     */
    public static Activity currentActivity;
    /**
     * The last raw response, stored by onResult before the response is checked.
     */
    String payload;
    /**
     * 2 means the input-list request and 3 the log request. Any other value makes onResult do
     * nothing.
     */
    private int step = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aw);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.qb);
        View contentView = getLayoutInflater().inflate(R.layout.i5, null);
        linearLayout.addView(contentView);
        TextView textView = (TextView) findViewById(R.id.j7);
        String title = StringTableDecoder.decodeString(7856);
        textView.setText(title);
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        WebView webView = (WebView) contentView.findViewById(R.id.a6u);
        // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
        webView.setBackgroundColor(-1);
        String menuUrl = StringTableDecoder.decodeString(7857);
        webView.loadUrl(menuUrl);
        webView.addJavascriptInterface(new SubMenuBridge(this), StringTableDecoder.decodeString(7858));
        webView.getSettings().setJavaScriptEnabled(true);
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance that is destroyed after a newer one was
        // created from clearing the newer reference.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    private final class SubMenuBridge {
        Context context;
        String memberId;

        SubMenuBridge(Context c) {
            this.context = c;
            this.memberId = AppUtils2.deviceId(this.context);
        }

        /**
         * The constant is on the left of equals, so a null page matches nothing and the method
         * simply returns.
         */
        @JavascriptInterface
        public final void showPage(String page) {
            String firstInputPage = StringTableDecoder.decodeString(7844);
            if (firstInputPage.equals(page)) {
                Class<?> target = TransferFormActivity.class;
                Intent intent = new Intent(SubMenuActivity.this, target);
                String extraKey = StringTableDecoder.decodeString(7845);
                String extraValue = StringTableDecoder.decodeString(7846);
                intent.putExtra(extraKey, extraValue);
                SubMenuActivity.this.startActivityForResult(intent, 1);
                return;
            }
            String secondInputPage = StringTableDecoder.decodeString(7847);
            if (secondInputPage.equals(page)) {
                Class<?> target = TransferFormActivity.class;
                Intent intent2 = new Intent(SubMenuActivity.this, target);
                String extraKey = StringTableDecoder.decodeString(7848);
                String extraValue = StringTableDecoder.decodeString(7849);
                intent2.putExtra(extraKey, extraValue);
                SubMenuActivity.this.startActivityForResult(intent2, 1);
                return;
            }
            String inputListPage = StringTableDecoder.decodeString(7850);
            if (inputListPage.equals(page)) {
                // This URL ends with the member id and has no trailing piece. Here step is set
                // before the request is sent.
                SubMenuActivity.this.step = 2;
                String server = new ServerConfig().apiHost;
                String url = server + StringTableDecoder.decodeString(7851);
                String withTimeout = url + SubMenuActivity.this.timeoutMinutes + StringTableDecoder.decodeString(7852);
                String withSession = withTimeout + SubMenuActivity.this.sessionId + StringTableDecoder.decodeString(7853);
                String requestUrl = withSession + this.memberId;
                Integer requestFlag = 0;
                new RequestTask(SubMenuActivity.this, SubMenuActivity.this).execute(requestUrl, requestFlag);
                return;
            }
            String bankListPage = StringTableDecoder.decodeString(7854);
            if (bankListPage.equals(page)) {
                Class<?> target = TransferBankListActivity.class;
                Intent intent3 = new Intent(SubMenuActivity.this, target);
                SubMenuActivity.this.startActivityForResult(intent3, 1);
                return;
            }
            String logPage = StringTableDecoder.decodeString(7855);
            if (logPage.equals(page)) {
                // Reads the device id again instead of using the bridge's cached memberId, which
                // this local variable hides. Step 3 is set after execute.
                String memberId = AppUtils2.deviceId(SubMenuActivity.this);
                String server = new ServerConfig().apiHost;
                String url = server + StringTableDecoder.decodeString(7872);
                String withTimeout = url + SubMenuActivity.this.timeoutMinutes + StringTableDecoder.decodeString(7873);
                String withSession = withTimeout + SubMenuActivity.this.sessionId + StringTableDecoder.decodeString(7874);
                String requestUrl = withSession + memberId;
                Integer requestFlag = 0;
                new RequestTask(SubMenuActivity.this, SubMenuActivity.this).execute(requestUrl, requestFlag);
                SubMenuActivity.this.step = 3;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(7859)) != null) {
                        Intent resultIntent = new Intent();
                        String resultKey = StringTableDecoder.decodeString(7860);
                        String resultValue = StringTableDecoder.decodeString(7861);
                        resultIntent.putExtra(resultKey, resultValue);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        return;
                    } else if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(7862)) != null) {
                        Intent resultIntent2 = new Intent();
                        String otherResultKey = StringTableDecoder.decodeString(7863);
                        String otherResultValue = StringTableDecoder.decodeString(7864);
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
        switch (v.getId()) {
            case R.id.b5:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResult(Object... res) {
        this.payload = (String) res[0];
        StringTableDecoder.decodeString(7865);
        if (AppUtils2.handleResponseAlt(this.payload, this)) {
            switch (this.step) {
                case 2:
                    Class<?> listTarget = PickListActivity.class;
                    Intent listIntent = new Intent(this, listTarget);
                    String payloadKey = StringTableDecoder.decodeString(7866);
                    listIntent.putExtra(payloadKey, this.payload);
                    String listExtraKey = StringTableDecoder.decodeString(7867);
                    String listExtraValue = StringTableDecoder.decodeString(7868);
                    listIntent.putExtra(listExtraKey, listExtraValue);
                    startActivityForResult(listIntent, 1);
                    return;
                case 3:
                    Class<?> logTarget = PickListActivity.class;
                    Intent logIntent = new Intent(this, logTarget);
                    String logExtraKey = StringTableDecoder.decodeString(7869);
                    String logExtraValue = StringTableDecoder.decodeString(7870);
                    logIntent.putExtra(logExtraKey, logExtraValue);
                    String logPayloadKey = StringTableDecoder.decodeString(7871);
                    logIntent.putExtra(logPayloadKey, this.payload);
                    startActivityForResult(logIntent, 1);
                    return;
                default:
                    return;
            }
        }
    }
}
