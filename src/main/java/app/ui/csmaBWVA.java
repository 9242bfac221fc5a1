/*
 * Shows a web page in a WebView above a progress bar. onCreate loads the URL from an extra only
 * when the marker extra is present, with JavaScript enabled and a client and chrome client that
 * both get this activity. The chrome client reports load progress through updateProgress into the
 * bar, whose maximum is 100. The b5 button acts as a back press. onActivityResult passes on a
 * child's result for request code 1 and finishes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class csmaBWVA extends BaseActivity implements View.OnClickListener {

    private String url;
    private WebView webView;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the base handling, RESULT_OK for request 1 with one of two known extras is turned
        // into a fixed result for the caller, and the screen closes.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1 && data != null && data.getExtras() != null) {
            if (data.getExtras().getString(StringTableDecoder.decodeString(1306)) != null) {

                Intent res = new Intent();
                res.putExtra(StringTableDecoder.decodeString(1307), StringTableDecoder.decodeString(1308));
                setResult(RESULT_OK, res);
                finish();

            } else if(data.getExtras().getString(StringTableDecoder.decodeString(1309)) != null){
                Intent res = new Intent();
                res.putExtra(StringTableDecoder.decodeString(1310),StringTableDecoder.decodeString(1311));
                setResult(RESULT_OK, res);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    ProgressBar progressBar;

    // ProgressChromeClient reports the page's load progress through this.
    static void updateProgress(csmaBWVA activity, int progress) {
        // The value is applied as is against the maximum of 100 set in onCreate, so 50 fills half
        // the bar. It needs onCreate to have assigned progressBar.
        activity.progressBar.setProgress(progress);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at);
        LinearLayout progressLayout = ((LinearLayout) findViewById(R.id.qb));
        // The progress layout is added into qb before the w5 lookup, so findViewById can find the
        // bar inside it.
        progressLayout.addView(getLayoutInflater().inflate(R.layout.ay, null));
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        ((TextView) findViewById(R.id.j7)).setText(getResources().getString(R.string.aj));
        progressBar = (ProgressBar) findViewById(R.id.w5);
        progressBar.setMax(100);
        webView = (WebView) findViewById(R.id.a6v);
        // Without the marker extra no URL is loaded, and the WebView stays blank.
        if (getIntent().hasExtra(StringTableDecoder.decodeString(1304))) {
            url = getIntent().getStringExtra(StringTableDecoder.decodeString(1305));
            webView.setWebViewClient(new ProgressWebViewClient(this));
            webView.setWebChromeClient(new ProgressChromeClient(this));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
        }
    }
}
