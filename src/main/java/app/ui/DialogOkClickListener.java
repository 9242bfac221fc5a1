/*
 * Click handler for the OK button of the notice dialog raised by SpinnerOptionSelectionListener:
 * it closes the dialog, then hides the csmamMA screen's startRow and shows its endRow.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.NoticeDialog;

final class DialogOkClickListener implements View.OnClickListener {
    final SpinnerOptionSelectionListener owner;
    final NoticeDialog dialog;

    DialogOkClickListener(SpinnerOptionSelectionListener owner, NoticeDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        owner.owner.startRow.setVisibility(View.GONE);
        owner.owner.endRow.setVisibility(View.VISIBLE);
    }
}
