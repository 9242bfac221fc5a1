/*
 * Makes the owner's progress bar visible each time a page starts loading. onPageFinished is empty,
 * so finishing a page changes nothing here.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProgressWebViewClient extends WebViewClient {

    final csmaBWVA owner;

    ProgressWebViewClient(csmaBWVA webViewActivity) {
        this.owner = webViewActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap favicon) {
        // ProgressChromeClient hides the bar again when progress reaches its maximum.
        owner.progressBar.setVisibility(View.VISIBLE);
    }
}
