package app.ui;

import com.renlara.mb.component.ProgressDialog2;

final class DismissAfterRunTask implements Runnable {
    final ResponseDetailActivity owner;
    final ProgressDialog2 dialog;

    DismissAfterRunTask(ResponseDetailActivity owner, ProgressDialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Hands the stored response to onResult before dismissing, so the progress dialog stays up
     * while the response is handled.
     */
    @Override
    public void run() {
        owner.onResult(owner.responseJson);
        dialog.dismiss();
    }
}
