/*
 * Picasso image-load failure listener that keeps an ItemListActivity item adapter reference and,
 * on any failed load, only prints the exception's stack trace.
 */
package app.client.mobile.ui;

import android.net.Uri;

import com.squareup.picasso.Picasso;

final class ErrorLogListener implements Picasso.Listener {
    final ItemListActivity.ItemAdapter owner;

    ErrorLogListener(ItemListActivity.ItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onImageLoadFailed(Picasso picasso, Uri uri, Exception error) {
        error.printStackTrace();
    }
}
