package app.ui;

import com.callback.core.error.ErrorCallback;

final class ErrorLogListener implements ErrorCallback {
    final PaymentListActivity.ItemAdapter owner;

    ErrorLogListener(PaymentListActivity.ItemAdapter owner) {
        this.owner = owner;
    }

    /**
     * The error is only printed. Nothing is shown to the user.
     */
    @Override
    public final void onError(Exception error) {
        error.printStackTrace();
    }
}
