package c.s.m.a;

import android.view.View;

import com.renlara.mb.component.ProgressDialog2;

/**
 * Runs after the receipt's progress dialog has shown: draws the receipt into a bitmap, saves it as
 * a PDF, offers the PDF to other apps and dismisses the dialog.
 */
final class ShareScreenshotTask implements Runnable {
    final ReceiptActivity owner;
    final ProgressDialog2 dialog;

    ShareScreenshotTask(ReceiptActivity activity, ProgressDialog2 progressDialog) {
        this.owner = activity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        View content = this.owner.contentLayout;
        this.owner.receiptBitmap = ReceiptActivity.captureView(content, content.getWidth(), content.getHeight());
        ReceiptActivity.saveReceiptPdf(this.owner);
        ReceiptActivity.shareFile(this.owner, this.owner.filePath);
        this.dialog.dismiss();
    }
}
