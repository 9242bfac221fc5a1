package app.ui;

import com.renlara.mb.component.ProgressDialog2;

final class SelectAndDismissTask implements Runnable {
    final ReceiptActivity owner;
    final ProgressDialog2 dialog;

    SelectAndDismissTask(ReceiptActivity receiptActivity, ProgressDialog2 progressDialog2) {
        this.owner = receiptActivity;
        this.dialog = progressDialog2;
    }

    /**
     * Exports dataJson first, then dismisses. If exportPdf throws, the dialog stays on screen.
     */
    public final void run() {
        owner.exportPdf(owner.dataJson);
        dialog.dismiss();
    }
}
