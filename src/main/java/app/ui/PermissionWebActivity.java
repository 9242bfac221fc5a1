package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;

import io.codec.StringTableDecoder;

/**
 * Web page whose script goes on through WebJsBridge, written from the bridge's helpers
 * (PermissionsListener5, PermissionsProgressThread; ids 7740 to 7745, its own block 7746 to 7765
 * is not in the tree). It needs an int extra, which it hands on to csmatLKA with the device id.
 */
public class PermissionWebActivity extends IdleTimeoutActivity implements View.OnClickListener {
    ProgressDialog loadingDialog;
    String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        loadingDialog = new ProgressDialog(this);
        deviceId = AppUtils2.deviceId(this);
        View contentView = getLayoutInflater().inflate(R.layout.i5, null);
        ((LinearLayout) findViewById(R.id.qb)).addView(contentView);
        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(7760));
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        WebView webView = (WebView) contentView.findViewById(R.id.a6u);
        webView.addJavascriptInterface(new WebJsBridge(this), StringTableDecoder.decodeString(7761));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(StringTableDecoder.decodeString(7762));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    /** csmatLKA is back: the loading dialog shown before it opened goes. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
