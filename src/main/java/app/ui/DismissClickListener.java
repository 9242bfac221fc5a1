/*
 * Click handler that closes the ExitDialog it was built with and takes no other action on its
 * InfoActivity.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitDialog;

final class DismissClickListener implements View.OnClickListener {
    final InfoActivity owner;
    final ExitDialog dialog;

    DismissClickListener(InfoActivity owner, ExitDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
