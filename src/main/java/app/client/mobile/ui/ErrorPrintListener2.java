/*
 * Picasso failure listener tied to a PaymentListActivity payment item adapter; when an image load
 * fails it prints the exception's stack trace and does nothing else.
 */
package app.client.mobile.ui;

import android.net.Uri;

import com.squareup.picasso.Picasso;

final class ErrorPrintListener2 implements Picasso.Listener {
    final PaymentListActivity.PaymentItemAdapter owner;

    ErrorPrintListener2(PaymentListActivity.PaymentItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onImageLoadFailed(Picasso picasso, Uri uri, Exception error) {
        error.printStackTrace();
    }
}
