package c.s.m.a;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Share button of the receipt: draws the receipt's content into a bitmap, writes it as a PNG named
 * after the reference number into the app's external cache and offers that file to other apps.
 */
final class ScreenshotClickListener implements View.OnClickListener {
    final ReceiptActivity owner;

    ScreenshotClickListener(ReceiptActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        View content = this.owner.contentLayout;
        this.owner.receiptBitmap = ReceiptActivity.captureView(content, content.getWidth(), content.getHeight());
        File file = new File(this.owner.getExternalCacheDir(), this.owner.referenceNumber + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            this.owner.receiptBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ReceiptActivity.shareFile(this.owner, file.getAbsolutePath());
    }
}
