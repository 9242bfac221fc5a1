package app.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Button;

/**
 * A button that a web page presses through the name it is handed to the page's script under. The
 * page reaches only methods marked @JavascriptInterface, and calls them on the WebView's own
 * thread, so the click runs on the screen's UI thread.
 */
final class PageButton extends Button {

    PageButton(Activity activity) {
        super(activity);
    }

    @JavascriptInterface
    @Override
    public boolean performClick() {
        ((Activity) getContext()).runOnUiThread(super::performClick);
        return hasOnClickListeners();
    }
}
