package app.ui;

import android.view.View;
import com.renlara.mb.component.ExitConfirmDialog;

final class DialogShowFormListener implements View.OnClickListener {
    final PurchaseActivity activity;
    final ExitConfirmDialog dialog;

    DialogShowFormListener(PurchaseActivity activity, ExitConfirmDialog exitConfirmDialog) {
        this.activity = activity;
        this.dialog = exitConfirmDialog;
    }

    @Override
    public final void onClick(View v) {
        // Makes helpPanel visible (0 is View.VISIBLE) and then closes the dialog.
        this.activity.helpPanel.setVisibility(0);
        this.dialog.dismiss();
    }
}
