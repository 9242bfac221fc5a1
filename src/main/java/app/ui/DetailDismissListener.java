package app.ui;

import android.view.View;

import com.renlara.mb.component.NoticeDialog;

/**
 * OK on the notice that the PIN was changed: closes the notice and the change-PIN screen.
 */
final class DetailDismissListener implements View.OnClickListener {

    final ChangePinActivity activity;
    final NoticeDialog dialog;

    DetailDismissListener(ChangePinActivity activity, NoticeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
