package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * SettingsActivity's page client: the page stays in its WebView, and a finished load needs nothing
 * more.
 */
final class PageFinishedNoOpClient extends WebViewClient {

    final SettingsActivity owner;

    PageFinishedNoOpClient(SettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
    }
}
