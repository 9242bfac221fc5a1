package app.ui;

import com.renlara.mb.component.ProgressDialog2;

final class DismissAfterRunnable implements Runnable
{
    final ProgressDialog2 dialog;
    final csmatTGRA owner;

    DismissAfterRunnable(final csmatTGRA owner, final ProgressDialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Parses the stored JSON before dismissing, so the dialog stays up until rows are built.
     */
    @Override
    public final void run() {
        this.owner.parseRows(this.owner.jsonData);
        this.dialog.dismiss();
    }
}
