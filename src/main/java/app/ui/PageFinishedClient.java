package app.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * Puts the two balance texts BalanceActivity builds into its page once the page has loaded, one
 * line each.
 */
final class PageFinishedClient extends WebViewClient {
    final Activity activity;
    final String primaryText;
    final String secondaryText;

    PageFinishedClient(Activity activity, String primaryText, String secondaryText) {
        this.activity = activity;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript("document.body.innerText = " + JSONObject.quote(primaryText + "\n" + secondaryText) + ";", null);
    }
}
