package app.ui;

import com.callback.core.error.ErrorCallback;

final class ErrorPrintListener2 implements ErrorCallback {
    final PaymentSelectActivity.PaymentItemAdapter owner;

    ErrorPrintListener2(PaymentSelectActivity.PaymentItemAdapter owner) {
        this.owner = owner;
    }

    /**
     * The error is only printed to the stack trace. Nothing is shown to the user.
     */
    @Override
    public final void onError(Exception error) {
        error.printStackTrace();
    }
}
