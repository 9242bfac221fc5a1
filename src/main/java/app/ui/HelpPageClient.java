package app.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page client of the help and info pages: once the page has loaded it hands the page the text the screen built
 * from the session value (a script address wrapped around the formatted amount), once.
 */
final class HelpPageClient extends WebViewClient {

    final Activity owner;
    final String pageText;
    private boolean handedOver;

    HelpPageClient(Activity owner, String pageText) {
        this.owner = owner;
        this.pageText = pageText;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (!handedOver) {
            handedOver = true;
            webView.loadUrl(pageText);
        }
    }
}
