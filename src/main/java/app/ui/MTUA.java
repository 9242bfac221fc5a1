/*
 * Shows a web page inside an idle-timeout screen and turns a button action into a server request.
 * onCreate loads a table-string URL into a WebView and exposes a PageButton to the page's
 * JavaScript under a table-string name. That button's clicks reach onClick, as the back button's
 * do. onClick builds a request URL from the API host, timeout, session id and device id, and runs
 * a RequestTask with this activity as callback. A response that handleResponseAlt accepts opens
 * csmapPVPLA with request code 1. onActivityResult turns either of two extras returned from it
 * into this screen's own result before finishing.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

public class MTUA extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    private Button shareButton;

    @Override
    public final void onResult(final Object... valueArgs) {
        // The first callback argument is taken as the response body; a first argument that is not
        // a String throws ClassCastException here.
        final String value = (String) valueArgs[0];

        if (AppUtils2.handleResponseAlt(value, this)) {
            Intent warnIntent = new Intent(this, csmapPVPLA.class);
            warnIntent.putExtra(StringTableDecoder.decodeString(5295), value);
            // Request code 1 is the only code onActivityResult acts on, so launching with another
            // code would leave the returned result ignored.
            startActivityForResult(warnIntent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1 that has extras is forwarded. Each matching branch sets
        // a fixed table-string extra as this screen's result and finishes. Any other result keeps
        // this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null && data.getExtras() != null) {
                    if (data.getExtras().getString(StringTableDecoder.decodeString(5289)) != null) {
                        Intent intent = new Intent();
                        intent.putExtra(StringTableDecoder.decodeString(5290), StringTableDecoder.decodeString(5291));
                        MTUA.this.setResult(RESULT_OK, intent);
                        MTUA.this.finish();
                    } else if (data.getExtras().getString(StringTableDecoder.decodeString(5292)) != null) {
                        Intent intent = new Intent();
                        intent.putExtra(StringTableDecoder.decodeString(5293), StringTableDecoder.decodeString(5294));
                        MTUA.this.setResult(RESULT_OK, intent);
                        MTUA.this.finish();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.equals(shareButton)) {
            final String deviceId = AppUtils2.deviceId(this);

            // Query parts are appended in a fixed order: host, timeout minutes, session id, device
            // id, then two trailing table strings.
            final StringBuilder url = new StringBuilder(new ServerConfig().apiHost)
                    .append(StringTableDecoder.decodeString(5284))
                    .append(timeoutMinutes)
                    .append(StringTableDecoder.decodeString(5285))
                    .append(sessionId)
                    .append(StringTableDecoder.decodeString(5286))
                    .append(deviceId)
                    .append(StringTableDecoder.decodeString(5287))
                    .append(StringTableDecoder.decodeString(5288));
            new RequestTask(MTUA.this, this).execute(url.toString(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.au);

        final LinearLayout content = (LinearLayout) findViewById(R.id.qb);
        final View mLayout = getLayoutInflater().inflate(R.layout.i5, null);
        content.addView(mLayout);

        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(5281));
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        // The button is created in code and not added to any layout here. Its clicks arrive in
        // onClick through this listener, where it is matched with equals rather than by id.
        shareButton = new PageButton(this);
        shareButton.setOnClickListener(this);
        WebView webview = (WebView) mLayout.findViewById(R.id.a6u);
        // An alpha of 1 out of 255 makes the WebView background almost fully transparent.
        webview.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webview.loadUrl(StringTableDecoder.decodeString(5282));
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(shareButton, StringTableDecoder.decodeString(5283));
    }
}
