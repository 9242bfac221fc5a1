package app.ui;

final class ErrorPrintListenerTcp implements com.c.a.ab.c_2 {
    final ProductDetailActivity owner;

    ErrorPrintListenerTcp(ProductDetailActivity owner) {
        this.owner = owner;
    }

    /**
     * Failure callback that prints the exception to standard error and does not rethrow it.
     */
    @Override
    public void a(Exception exception) {
        exception.printStackTrace();
    }
}
