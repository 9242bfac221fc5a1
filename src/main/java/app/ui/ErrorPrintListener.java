/*
 * Picasso listener for TicketActivity.TransactionAdapter image loads. It prints the stack trace of
 * each failed load and does nothing else with the failure.
 */
package app.ui;

final class ErrorPrintListener implements com.squareup.picasso.Picasso.Listener {
    final TicketActivity.TransactionAdapter listener;

    ErrorPrintListener(TicketActivity.TransactionAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onImageLoadFailed(com.squareup.picasso.Picasso picasso, android.net.Uri uri, Exception exception) {
        exception.printStackTrace();
    }
}
