/*
 * Picasso listener for ProductDetailActivity that prints the stack trace of each failed image
 * load; nothing else reacts to the failure.
 */
package app.ui;

import android.net.Uri;

import com.squareup.picasso.Picasso;

final class ErrorPrintListenerTcp implements Picasso.Listener {
    final ProductDetailActivity owner;

    ErrorPrintListenerTcp(ProductDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        exception.printStackTrace();
    }
}
