package app.ui;

import android.app.Activity;
import android.view.View;

import com.renlara.mb.component.NoticeDialog;

/**
 * OK on the notice that the complaint was sent or the PIN changed: closes the notice and the screen.
 */
final class ConfirmClickListener implements View.OnClickListener {

    final Activity activity;
    final NoticeDialog dialog;

    ConfirmClickListener(Activity activity, NoticeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
