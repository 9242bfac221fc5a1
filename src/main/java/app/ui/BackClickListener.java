/*
 * Click handler that hands a view click to PreviewActivity's onBackPressed, the same method the
 * back key reaches.
 */
package app.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    BackClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
