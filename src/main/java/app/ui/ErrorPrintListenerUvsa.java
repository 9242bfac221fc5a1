package app.ui;

final class ErrorPrintListenerUvsa implements com.c.a.ab.c_2 {
    final ProductSelectActivity.ProductListAdapter listener;

    ErrorPrintListenerUvsa(ProductSelectActivity.ProductListAdapter listener) {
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
