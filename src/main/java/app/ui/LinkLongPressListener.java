package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of csmapiWVCA's payment page: a touch gives the WebView focus, so the page's
 * input fields get the keyboard; the touch itself is left to the WebView.
 */
final class LinkLongPressListener implements View.OnTouchListener {
    final csmapiWVCA owner;

    LinkLongPressListener(csmapiWVCA activity) {
        this.owner = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
