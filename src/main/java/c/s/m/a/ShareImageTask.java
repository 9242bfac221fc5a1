package c.s.m.a;

import android.view.View;

import com.renlara.mb.component.ProgressDialog2;

/**
 * Runs after the record screen's progress dialog has shown: draws the record into a bitmap, saves
 * it as a PDF and dismisses the dialog.
 */
final class ShareImageTask implements Runnable {
    final DetailFormActivity owner;
    final ProgressDialog2 dialog;

    ShareImageTask(DetailFormActivity activity, ProgressDialog2 progressDialog) {
        this.owner = activity;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        View content = this.owner.contentLayout;
        this.owner.screenshot = DetailFormActivity.captureView(content, content.getWidth(), content.getHeight());
        DetailFormActivity.exportPdf(this.owner);
        this.dialog.dismiss();
    }
}
