package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

/**
 * Confirm button of the info dialog: closes it and shows the info panel.
 */
final class ShowViewDismissListener implements View.OnClickListener {
    final csmaDSA owner;
    final ExitConfirmDialog dialog;

    ShowViewDismissListener(csmaDSA activity, ExitConfirmDialog dialog) {
        this.owner = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        this.owner.infoPanel.setVisibility(View.VISIBLE);
    }
}
