/*
 * Restarts scanning on QrScanActivity, then dismisses the progress dialog passed in at
 * construction.
 */
package app.ui;

import com.renlara.mb.component.ProgressDialog2;

final class DismissRunnable2 implements Runnable {

	final QrScanActivity owner;
	final ProgressDialog2 progressDialog;

	DismissRunnable2(QrScanActivity owner, ProgressDialog2 progressDialog) {
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		QrScanActivity.restartScan(owner);
		progressDialog.dismiss();
	}
}
