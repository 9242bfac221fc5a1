/*
 * Click handler for a TransferDialog over the QR scan screen. It dismisses the dialog, then sets
 * both tab labels to the single color resource a5.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.R;
import com.renlara.mb.component.TransferDialog;

final class DialogDismissClickListener3 implements View.OnClickListener {
    final QrScanActivity activity;
    final TransferDialog dialog;

    DialogDismissClickListener3(QrScanActivity activity, TransferDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();

        activity.firstTab.setTextColor(activity.getResources().getColor( R.color.a5));
        // Unlike CancelClickListener, which gives the second tab a6, this handler colors both tabs
        // the same.
        activity.secondTab.setTextColor(activity.getResources().getColor( R.color.a5));
    }
}
