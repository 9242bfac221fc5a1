/*
 * Copies WebView load progress to the owner through updateProgress. Once progress reaches the
 * bar's maximum, it hides the bar and resets both values to zero for the next load.
 */
package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {

    final csmaBWVA owner;

    ProgressChromeClient(csmaBWVA owner) {
        this.owner = owner;
    }

    public final void onProgressChanged(WebView webView, int newProgress) {
        csmaBWVA.updateProgress(owner, newProgress);
        if (newProgress >= owner.progressBar.getMax()) {
            owner.progressBar.setVisibility(View.GONE);
            csmaBWVA.updateProgress(owner, 0);
            owner.progressBar.setProgress(0);
        }
    }
}
