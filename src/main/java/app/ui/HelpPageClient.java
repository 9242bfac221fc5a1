package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * HelpPageActivity's page client: once the page has loaded it hands the page the text the screen built
 * from the session value (a script address wrapped around the formatted amount), once.
 */
final class HelpPageClient extends WebViewClient {

    final HelpPageActivity owner;
    final String pageText;
    private boolean handedOver;

    HelpPageClient(HelpPageActivity owner, String pageText) {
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
