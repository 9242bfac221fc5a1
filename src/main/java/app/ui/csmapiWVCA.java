/*
 * Shows a web page built from a base URL and query string taken from the intent, after clearing
 * the WebView's cache, history and every cookie. The back key first steps back through the page
 * history. A reply accepted in onResult opens a receipt screen, and a rejected one clears the
 * session's verified flag. onActivityResult passes a result up and closes this screen when the
 * receipt screen returns either expected extra.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;

import c.s.m.a.ReceiptActivity;
import io.codec.StringTableDecoder;

public class csmapiWVCA extends IdleTimeoutActivity implements View.OnClickListener, Callback
{

    private WebView webView;
    private String queryString;
    private String baseUrl;


    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gs);

        // Both values come from the launching intent's extras, which must be non-null.
        baseUrl = this.getIntent().getExtras().getString(StringTableDecoder.decodeString(5180));
        queryString = this.getIntent().getExtras().getString(StringTableDecoder.decodeString(5181));

        webView = (WebView)findViewById(R.id.a6v);
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // Clearing cache, history and cookies before the first load keeps state from earlier pages
        // out of this session.
        webView.clearCache(true);
        webView.clearHistory();

        // Clear all cookies before loading the page
        Context applicationContext = getApplicationContext();
        // From API 22, removeAllCookies runs without a callback, and flush writes the change to
        // storage. Older releases clear cookies through CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager syncManager = CookieSyncManager.createInstance(applicationContext);
            syncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            syncManager.stopSync();
            syncManager.sync();
        }

        // The final address is the base URL, a separator from the string table, then the query
        // string.
        webView.loadUrl(baseUrl+ StringTableDecoder.decodeString(5182) + queryString);

        webView.setOnTouchListener(new LinkLongPressListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only leaves the screen once the WebView has no page left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.b5)
        {
            onBackPressed();
        }
    }

    @Override
    public final void onResult(Object[] objects)
    {
        String result = (String)objects[0];
        StringTableDecoder.decodeString(5183);
        // An accepted reply opens the receipt screen with request code 1, which onActivityResult
        // checks.
        if(AppUtils2.handleResponseAlt(result, this))
        {
            Intent intents = new Intent(this, ReceiptActivity.class);
            intents.putExtra(StringTableDecoder.decodeString(5184), result);
            startActivityForResult(intents, 1);
        }
        else
        {
            // A rejected reply clears the session's verified flag and keeps this screen open.
            SessionManager.getInstance().setFlagVerified(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Either extra forwards a result and closes this screen.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // As in csmapiIPI, the kecurigaan extra is checked before the balance extra, so a
            // result carrying both takes the first branch.
            String kecurigaan = intent != null && intent.getExtras() != null
                    ? intent.getExtras().getString(StringTableDecoder.decodeString(5185)) : null;
            if (kecurigaan != null) {
                Intent data = new Intent();
                data.putExtra(StringTableDecoder.decodeString(5186), StringTableDecoder.decodeString(5187));
                setResult(RESULT_OK, data);
                finish();
            } else if(intent != null && intent.getExtras() != null) {
                String newBalance = intent.getExtras().getString(StringTableDecoder.decodeString(5188));
                if (newBalance != null) {
                    Intent data = new Intent();
                    data.putExtra(StringTableDecoder.decodeString(5189), StringTableDecoder.decodeString(5190));
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    /**
     * Setting any WebViewClient keeps navigation inside this WebView rather than handing links to
     * another app. Every override here defers to the base class.
     */
    public final class PaymentWebViewClient extends WebViewClient
    {

        @Override
        public final void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
