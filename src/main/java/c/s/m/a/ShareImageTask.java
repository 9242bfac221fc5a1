package c.s.m.a;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.renlara.mb.R;
import com.renlara.mb.component.ProgressDialog2;

import java.io.File;

/**
 * Runs after the share button's delay: draws the record's screen into a bitmap, writes it as a
 * PDF through exportPdf, dismisses the progress dialog and offers the PDF to other apps through
 * the app's FileProvider.
 */
final class ShareImageTask implements Runnable {
    final DetailFormActivity owner;
    final ProgressDialog2 dialog;

    ShareImageTask(DetailFormActivity owner, ProgressDialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        View content = owner.contentLayout;
        owner.screenshot = DetailFormActivity.captureView(content, content.getWidth(), content.getHeight());
        DetailFormActivity.exportPdf(owner);
        dialog.dismiss();
        try {
            Uri uri = FileProvider.getUriForFile(owner, owner.getPackageName(), new File(owner.pdfPath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            owner.startActivity(Intent.createChooser(intent, owner.getString(R.string.share_receipt)));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
