package app.ui;

final class ErrorPrintListener implements com.c.a.ab.c_2 {
    final TransactionHistoryActivity.TransactionAdapter listener;

    ErrorPrintListener(TransactionHistoryActivity.TransactionAdapter listener) {
        this.listener = listener;
    }

    /**
     * Failure callback that prints the exception to standard error and does not rethrow it.
     */
    @Override
    public void a(Exception exception) {
        exception.printStackTrace();
    }
}
