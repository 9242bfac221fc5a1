/*
 * Shows a titled screen with a WebView on a nearly transparent background, loading one fixed page.
 * The page's JavaScript can ask, through a registered bridge, to open one fixed external link.
 * Unlike LinkWebActivity, it extends BaseActivity, and its bridge accepts a single value. Any
 * other string passed to showPage is ignored.
 */
package app.ui;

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

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class TransparentWebActivity extends BaseActivity implements View.OnClickListener {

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
        titleTxt.setText(StringTableDecoder.decodeString(3698));

        Button b5 = findViewById(R.id.b5);
        b5.setOnClickListener(this);

        WebView webView = inflatedView.findViewById(R.id.a6u);
        // An alpha of 1 out of 255 leaves the WebView background almost fully see-through.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        // The bridge is only visible to page scripts on the next page load, so it is added before
        // loadUrl.
        webView.addJavascriptInterface(new WebJsBridge(TransparentWebActivity.this), StringTableDecoder.decodeString(3699));
        webView.loadUrl(StringTableDecoder.decodeString(3700));
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

    }

    // Called from the page's JavaScript to open an external link
    private final class WebJsBridge {
        WebJsBridge(Context context) {
            this.context = context;
        }

        Context context;

        @JavascriptInterface
        public final void showPage(String urlPage) {
            // Calling equals on the decoded value means a null urlPage just fails the match.
            if (StringTableDecoder.decodeString(3695).equals(urlPage)) {
                Intent intent = new Intent(StringTableDecoder.decodeString(3696), Uri.parse(StringTableDecoder.decodeString(3697)));
                startActivity(intent);
            }
        }
    }

}
