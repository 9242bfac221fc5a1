/*
 * Hosts a WebView in a titled screen, loads one fixed page and lets that page's JavaScript ask the
 * app to open one of two fixed external links. onCreate inflates the WebView layout into a
 * container, registers the bridge under a fixed name, then loads the page. The back button just
 * uses the default back navigation. The bridge's showPage matches the string it receives against
 * two stored values and starts an activity with the action and URI paired to the matched value.
 * Any other string does nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class LinkWebActivity extends IdleTimeoutActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);

        LinearLayout targetId = findViewById(R.id.qb);

        View inflatedView = getLayoutInflater().inflate(R.layout.i5, null);
        targetId.addView(inflatedView);

        TextView titleTxt = findViewById(R.id.j7);
        titleTxt.setText(StringTableDecoder.decodeString(3692));

        Button b5 = findViewById(R.id.b5);
        b5.setOnClickListener(this);
        WebView webView = inflatedView.findViewById(R.id.a6u);
        // The bridge is only visible to page scripts on the next page load, so it is added before
        // loadUrl.
        webView.addJavascriptInterface(new PageJsBridge(LinkWebActivity.this), StringTableDecoder.decodeString(3693));
        webView.loadUrl(StringTableDecoder.decodeString(3694));
        webView.getSettings().setJavaScriptEnabled(true);
    }

    // Called from the page's JavaScript to open one of two external links
    private final class PageJsBridge {
        Context context;

        PageJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public final void showPage(String urlPage) {
            // equals is called on the decoded value rather than on urlPage, so a null argument
            // from the page only fails the match.
            if (StringTableDecoder.decodeString(3686).equals(urlPage)) {
                Intent intent = new Intent(StringTableDecoder.decodeString(3687), Uri.parse(StringTableDecoder.decodeString(3688)));
                startActivity(intent);
            } else if (StringTableDecoder.decodeString(3689).equals(urlPage)) {
                Intent intent = new Intent(StringTableDecoder.decodeString(3690), Uri.parse(StringTableDecoder.decodeString(3691)));
                startActivity(intent);
            }
        }
    }
}
