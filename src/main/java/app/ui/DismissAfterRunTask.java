/*
 * Runnable that passes the DetailActivity's stored response to its onResult and only then
 * dismisses the progress dialog, so the dialog stays up until the result has been handled.
 */
package app.ui;

import app.ui.main.activity.DetailActivity;

import com.renlara.mb.component.ProgressDialog2;

public final class DismissAfterRunTask implements Runnable {
    final DetailActivity owner;
    final ProgressDialog2 dialog;

    public DismissAfterRunTask(DetailActivity owner, ProgressDialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        owner.onResult(owner.response);
        dialog.dismiss();
    }
}
