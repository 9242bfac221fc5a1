package app.ui;

import android.webkit.WebChromeClient;

/**
 * Chrome client of csmapiIPI's page dialog; having one lets the page's JavaScript dialogs and
 * progress reach the WebView.
 */
final class ProgressWebChromeClient extends WebChromeClient {
    final csmapiIPI owner;

    ProgressWebChromeClient(csmapiIPI activity) {
        this.owner = activity;
    }
}
