/*
 * Shows one ItemRecord from the launching intent as a read-only receipt and offers a share action.
 * onCreate fills the text views and keeps the record and its getStatus() value as receiptNumber.
 * onClick shows a progress dialog and, two seconds later, runs ShareImageTask with this activity
 * and the dialog. exportPdf is a static helper that reads the screenshot and receiptNumber fields
 * of an activity and writes back pdfFileName and pdfPath.
 */
package c.s.m.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.IdleTimeoutActivity;

import com.renlara.mb.R;
import com.renlara.mb.component.ProgressDialog2;

import io.codec.StringTableDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DetailFormActivity extends IdleTimeoutActivity implements View.OnClickListener {
    private Button shareButton;
    private TextView descriptionText;
    private TextView payerText;
    private TextView statusText;
    private TextView amountText;
    private TextView quantityText;
    private TextView dateText;
    private TextView noteText;
    private TextView headerText;
    LinearLayout contentLayout;
    /**
     * Record deserialized from the intent in onCreate; receiptNumber below is its getStatus()
     * value, which also names the exported PDF.
     */
    ItemRecord item;
    String receiptNumber;
    /**
     * Must hold a bitmap before exportPdf runs; exportPdf replaces it with a copy scaled to the
     * screen size.
     */
    Bitmap screenshot;
    String pdfPath;
    String pdfFileName;

    // Draws the given view into a new bitmap of the given size.
    static Bitmap captureView(View view, int width, int height) {
        // ARGB_8888 uses four bytes per pixel, so a 1080 x 1920 capture takes 1080*1920*4 =
        // 8,294,400 bytes. The view is drawn at its current layout, and anything outside width and
        // height is clipped.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Writes the screenshot as a single screen-sized PDF page to external storage and records its path.
    static void exportPdf(DetailFormActivity activity) {
        activity.getSystemService(StringTableDecoder.decodeString(2369));
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The page size equals the display size in pixels, truncated to int. A 1080 x 2340 display
        // gives a 1080 x 2340 page, and the screenshot is stretched to exactly that size whatever
        // its own aspect ratio.
        float height = metrics.heightPixels;
        float width = metrics.widthPixels;
        int pageHeight = (int) height;
        int pageWidth = (int) width;
        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create());
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // A fresh Paint is opaque black by default, so this fills the page before the bitmap is
        // drawn over it; transparent pixels of the screenshot end up black.
        canvas.drawPaint(paint);
        activity.screenshot = Bitmap.createScaledBitmap(activity.screenshot, pageWidth, pageHeight, true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(activity.screenshot, 0.0F, 0.0F, null);
        document.finishPage(page);
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + StringTableDecoder.decodeString(2370);
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        // The file name is a string resource, then receiptNumber, then a fixed suffix, so
        // exporting the same receipt again overwrites the earlier file.
        activity.pdfFileName = activity.getResources().getString(R.string.jx) + activity.receiptNumber + StringTableDecoder.decodeString(2371);
        File pdfFile = new File(dir, activity.pdfFileName);
        try {
            // On an IOException the error text is shown in a long toast, and the method still
            // closes the document and sets pdfPath.
            document.writeTo(new FileOutputStream(pdfFile));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, StringTableDecoder.decodeString(2372) + e.toString(), Toast.LENGTH_LONG).show();
        }
        document.close();
        // pdfPath is rebuilt from the storage root, a separate fixed segment and pdfFileName, not
        // taken from pdfFile.
        activity.pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + StringTableDecoder.decodeString(2373) + activity.pdfFileName;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.a57) {
            final ProgressDialog2 dialog = new ProgressDialog2(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is shown before the delay so progress is visible at once. The Handler is
            // bound to the calling thread's looper, so ShareImageTask runs there after 2000 ms.
            dialog.show();
            dialog.messageText.setText(getResources().getString(R.string.i7));
            new Handler().postDelayed(new ShareImageTask(this, dialog), 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g1);
        contentLayout = findViewById(R.id.qd);
        shareButton = findViewById(R.id.a57);
        shareButton.setOnClickListener(this);
        headerText = findViewById(R.id.jy);
        descriptionText = findViewById(R.id.ld);
        amountText = findViewById(R.id.a49);
        payerText = findViewById(R.id.to);
        statusText = findViewById(R.id.kn);
        dateText = findViewById(R.id.a0g);
        quantityText = findViewById(R.id.a19);
        noteText = findViewById(R.id.a1x);
        NumberFormat formatter = new DecimalFormat(StringTableDecoder.decodeString(2364));
        Calendar calendar = Calendar.getInstance();
        new SimpleDateFormat(StringTableDecoder.decodeString(2365));
        calendar.getTime();

        // The intent must carry a serializable ItemRecord; TabbedListActivity starts this screen
        // with the tapped record.
        item = (ItemRecord) getIntent().getSerializableExtra(StringTableDecoder.decodeString(2366));
        receiptNumber = item.getStatus();
        headerText.setText(getResources().getString(R.string.ge) + item.getStatus());
        descriptionText.setText(item.getCategory());
        // The record's label is parsed as a double; a non-numeric label throws
        // NumberFormatException, which onCreate does not catch.
        double amount = Double.parseDouble(item.getLabel());
        amountText.setText(formatter.format(amount));
        // sessionKey is inherited from IdleTimeoutActivity rather than taken from the record.
        payerText.setText(sessionKey);
        statusText.setText(item.getReference());
        dateText.setText(item.getAmount().toString() + StringTableDecoder.decodeString(2367));
        quantityText.setText(item.getDescription() + StringTableDecoder.decodeString(2368));
        noteText.setText(item.getNote());
    }
}
