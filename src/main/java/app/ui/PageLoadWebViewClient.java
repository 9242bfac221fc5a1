package app.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlara.mb.component.ProgressDialog2;

/**
 * Web client of csmapiIPI's page dialog: the progress dialog shows while a page loads and closes
 * when it has finished.
 */
final class PageLoadWebViewClient extends WebViewClient {
    final csmapiIPI owner;
    final ProgressDialog2 progressDialog;

    PageLoadWebViewClient(csmapiIPI activity, ProgressDialog2 dialog) {
        this.owner = activity;
        this.progressDialog = dialog;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!owner.isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressDialog.dismiss();
    }
}
