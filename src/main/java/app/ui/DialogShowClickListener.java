/*
 * Click handler for a ProductListAdapter row. It opens an ImageDialog on a transparent window,
 * with the image address taken from the adapter's statuses list at the row's position.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.renlara.mb.component.ImageDialog;

final class DialogShowClickListener implements View.OnClickListener {
    final ProductSelectActivity.ProductListAdapter listener;
    final int position;

    DialogShowClickListener(ProductSelectActivity.ProductListAdapter listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ImageDialog imageDialog = new ImageDialog(listener.activity);
        imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageDialog.imageUrl = (String) listener.statuses.get(position);
        // Non-cancelable, so the back key and outside taps do not close it; only the dialog's own
        // controls can dismiss it.
        imageDialog.setCancelable(false);
        imageDialog.show();
    }
}
