/*
 * Click handler for the QR scan screen's text input dialog that sets the first tab label to color
 * resource a5 and the second to a6, then dismisses the dialog.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.R;
import com.renlara.mb.component.TextInputDialog;

final class CancelClickListener implements View.OnClickListener {
    final QrScanActivity activity;
    final TextInputDialog dialog;

    CancelClickListener(QrScanActivity activity, TextInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.firstTab.setTextColor(activity.getResources().getColor( R.color.a5));
        activity.secondTab.setTextColor(activity.getResources().getColor( R.color.a6));

        dialog.dismiss();
    }
}
