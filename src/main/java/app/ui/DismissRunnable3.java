/*
 * Exports the report activity's jsonData to PDF, then dismisses the progress dialog; both steps
 * run in order on whichever thread runs this.
 */
package app.ui;

import com.renlara.mb.component.ProgressDialog2;

final class DismissRunnable3 implements Runnable {

    final ProgressDialog2 dialog;
    final ReportActivity activity;

    DismissRunnable3(ReportActivity activity, ProgressDialog2 progressDialog2) {
        this.activity = activity;
        this.dialog = progressDialog2;
    }

    public final void run() {
        this.activity.exportPdf(this.activity.jsonData);
        this.dialog.dismiss();
    }
}
