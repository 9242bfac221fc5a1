/*
 * Hosts a WebView page whose script can ask the app to open native screens. Script on the page
 * reaches JsBridge under a decoded name. showPage maps a page name either to one of three menu
 * activities, started with request code 1, or to an intent built from a decoded action and URI.
 * Unknown names do nothing.
 */
package com.renlara.mb.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.ui.PaymentMenuActivity;
import app.ui.RequestMenuActivity;
import app.ui.SubMenuActivity;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class WebMenuActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        ((LinearLayout) findViewById(R.id.qb)).addView(getLayoutInflater().inflate(R.layout.i5, null));
        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(3375));
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        WebView myWebView = (WebView) findViewById(R.id.a6u);
        // An alpha of 1 out of 255 makes the background almost fully transparent.
        myWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        myWebView.loadUrl(StringTableDecoder.decodeString(3376));
        myWebView.setHorizontalScrollBarEnabled(true);
        // Only methods marked @JavascriptInterface, here showPage, can be called from the page's
        // script under the decoded name.
        myWebView.addJavascriptInterface(new JsBridge(this), StringTableDecoder.decodeString(3377));
        myWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    private final class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        // Opens the screen that the page's script asks for.
        @JavascriptInterface
        public final void showPage(String page) {
            // The WebView calls this from script on a background thread, not the UI thread.
            Intent intent;
            if (StringTableDecoder.decodeString(3369).equals(page)) {
                intent = new Intent(WebMenuActivity.this, PaymentMenuActivity.class);
            } else if (StringTableDecoder.decodeString(3370).equals(page)) {
                intent = new Intent(WebMenuActivity.this, SubMenuActivity.class);
            } else if (StringTableDecoder.decodeString(3371).equals(page)) {
                intent = new Intent(WebMenuActivity.this, RequestMenuActivity.class);
            } else if (StringTableDecoder.decodeString(3372).equals(page)) {
                // This name starts an activity from a decoded action and URI without waiting for a
                // result, then returns early so startActivityForResult below is skipped.
                WebMenuActivity.this.startActivity(new Intent(StringTableDecoder.decodeString(3373), Uri.parse(StringTableDecoder.decodeString(3374))));
                return;
            } else {
                // Any unmatched name, including null, opens nothing.
                return;
            }
            WebMenuActivity.this.startActivityForResult(intent, 1);
        }
    }
}
