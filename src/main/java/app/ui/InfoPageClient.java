package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * InfoPageActivity's page client: once the page has loaded it hands the page the text the screen built
 * from the session value (a script address wrapped around the formatted amount), once.
 */
final class InfoPageClient extends WebViewClient {

    final InfoPageActivity owner;
    final String pageText;
    private boolean handedOver;

    InfoPageClient(InfoPageActivity owner, String pageText) {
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
