package app.ui;

import android.view.View;

import com.renlara.mb.component.NoticeDialog;

/**
 * OK on the notice that the complaint was sent: closes the notice and the form.
 */
final class ConfirmClickListener implements View.OnClickListener {

    final ComplaintFormActivity activity;
    final NoticeDialog dialog;

    ConfirmClickListener(ComplaintFormActivity activity, NoticeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
