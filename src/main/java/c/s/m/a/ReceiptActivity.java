/*
 * Shows the outcome of a placement request and lets the user share or print it. onCreate reads the
 * reply JSON from the launching intent, fills the labels and stamps the device's current time as
 * the date. The share and print buttons hand off to ScreenshotClickListener and
 * ShareScreenshotTask. The static helpers each do one step: captureView paints a view into a
 * bitmap, saveReceiptPdf writes receiptBitmap into a one-page PDF and records filePath, and
 * shareFile offers a file through FileProvider. Pressing back returns RESULT_OK with a fixed
 * extra.
 */
package c.s.m.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renlara.mb.R;
import com.renlara.mb.component.ProgressDialog2;

import app.ui.SessionManager;
import app.ui.IdleTimeoutActivity;
import io.codec.StringTableDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptActivity extends IdleTimeoutActivity
        implements View.OnClickListener
{
    /**
     * Set in onCreate to the latest receipt screen; being static, it keeps that reference until
     * another receipt screen replaces it.
     */
    public static ReceiptActivity instance;
    String fileName2;
    String filePath;
    String referenceNumber;
    private Button backButton, shareButton, printButton;
    private TextView totalView, customerView, dateView, amountView, feeView, accountView, titleView, statusView;
    LinearLayout contentLayout;
    /**
     * Must be set before saveReceiptPdf runs; that method replaces it with the bitmap scaled to
     * the screen size.
     */
    Bitmap receiptBitmap;

    // Renders the given view into a new bitmap of the given size.
    static Bitmap captureView(View view, int width, int height)
    {
        // ARGB_8888 takes four bytes per pixel, so a 1080 × 1920 capture uses 8294400 bytes; parts
        // of the view outside the given size are cut off, and unused area stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Offers the file at the given path to other apps through the FileProvider.
    static void shareFile(ReceiptActivity activity, String path)
    {
        try
        {
            File file = new File(path);
            // The authority is the package name plus the suffix from entry 1958, so it must match
            // the FileProvider declared for the app; any failure, such as a path outside the
            // provider's roots, is caught and only printed.
            Uri uri = FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + StringTableDecoder.decodeString(1958), file);
            Intent intent = new Intent();
            intent.setAction(StringTableDecoder.decodeString(1959));
            intent.setDataAndType(uri, StringTableDecoder.decodeString(1960));
            // Read permission is granted to the receiving app for this URI, which is also passed
            // as an extra under key 1961.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(StringTableDecoder.decodeString(1961), uri);
            activity.startActivity(Intent.createChooser(intent, StringTableDecoder.decodeString(1962)));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Writes the receipt bitmap as a one-page PDF to external storage and remembers its path.
    static void saveReceiptPdf(ReceiptActivity activity)
    {
        activity.getSystemService(StringTableDecoder.decodeString(1946));
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float height = metrics.heightPixels;
        float width = metrics.widthPixels;
        // The page is sized to the display in pixels, for example 1080 × 2280 on such a screen,
        // rather than to a paper size.
        int pageHeight = (int) height;
        int pageWidth = (int) width;

        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create());
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        canvas.drawPaint(paint);
        // The bitmap is stretched to the page without keeping its aspect ratio and drawn at the
        // top-left, so it covers the whole page.
        activity.receiptBitmap = Bitmap.createScaledBitmap(activity.receiptBitmap, pageWidth, pageHeight, true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(activity.receiptBitmap, 0.0F, 0.0F, null);
        document.finishPage(page);

        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + StringTableDecoder.decodeString(1947);
        File dir = new File(dirPath);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        // The name combines a resource prefix, the reference number and the suffix from entry
        // 1948, so saving the same receipt again overwrites the earlier file.
        activity.fileName2 = activity.getResources().getString(R.string.jx) + activity.referenceNumber
                + StringTableDecoder.decodeString(1948);
        File file = new File(dir, activity.fileName2);
        try (FileOutputStream out = new FileOutputStream(file))
        {
            document.writeTo(out);
        } catch (IOException e)
        {
            e.printStackTrace();
            // A write failure is shown as a toast with the exception text; filePath below is set
            // whatever the outcome.
            Toast.makeText(activity, StringTableDecoder.decodeString(1949) + e.toString(), Toast.LENGTH_LONG).show();
        }
        // The stream is already closed by try-with-resources; closing the document releases its
        // pages.
        document.close();
        // The path is built from its own segment, entry 1950, rather than from dirPath.
        activity.filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + StringTableDecoder.decodeString(1950) + activity.fileName2;
    }

    /**
     * Marks the session as logged in and returns RESULT_OK with a fixed extra to the launching
     * screen before finishing.
     */
    @Override
    public void onBackPressed()
    {
        overridePendingTransition(R.anim.s, R.anim.t);

        Intent myIntent = new Intent();
        myIntent.putExtra(StringTableDecoder.decodeString(1963), StringTableDecoder.decodeString(1964));

        SessionManager.getInstance().setLoggedIn(true);

        setResult(RESULT_OK, myIntent);
        finish();
    }

    /**
     * Only the print button is handled here. It shows a progress dialog, then runs
     * ShareScreenshotTask with that dialog after 2000 ms on a Handler bound to the current thread.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == (R.id.a57))
        {
            final ProgressDialog2 popUp = new ProgressDialog2(ReceiptActivity.this);
            popUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popUp.show();
            popUp.messageText.setText(getResources().getString(R.string.i7));
            new Handler().postDelayed(new ShareScreenshotTask(this, popUp), 2000L);
        }
    }

    @Override
    protected void onCreate(Bundle b)
    {
        super.onCreate(b);

        instance = this;

        setContentView(R.layout.ar);

        LinearLayout menuLayout = (LinearLayout) findViewById(R.id.qb);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.c4,
                null);
        menuLayout.addView(view);

        TextView menuTitle = (TextView) findViewById(R.id.j7);
        menuTitle.setText(getString(R.string.e5));
        backButton = (Button) findViewById(R.id.b5);
        // The back button uses DelayedBackClickListener and the share button uses
        // ScreenshotClickListener; only the print button goes through onClick.
        backButton.setOnClickListener(new DelayedBackClickListener(this));

        contentLayout = (LinearLayout) findViewById(R.id.qd);
        printButton = (Button) findViewById(R.id.a57);
        printButton.setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.f1);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new ScreenshotClickListener(this));

        titleView = (TextView) findViewById(R.id.jy);
        customerView = (TextView) findViewById(R.id.ld);
        amountView = (TextView) findViewById(R.id.a49);
        accountView = (TextView) findViewById(R.id.to);
        statusView = (TextView) findViewById(R.id.kn);
        feeView = (TextView) findViewById(R.id.a0g);
        totalView = (TextView) findViewById(R.id.a19);
        dateView = (TextView) findViewById(R.id.a1x);
        NumberFormat formatter = new DecimalFormat(StringTableDecoder.decodeString(1932));
        Calendar calendar = Calendar.getInstance();

        // The date shown is the device's time when the screen opens, not a value from the reply.
        SimpleDateFormat formatJam = new SimpleDateFormat(StringTableDecoder.decodeString(1933));
        Date currentDate = calendar.getTime();

        try
        {
            // The whole reply body arrives as one string extra, the same text the calculator
            // received.
            JSONObject object = new JSONObject(getIntent().getExtras().getString(StringTableDecoder.decodeString(1934)));

            Log.e(StringTableDecoder.decodeString(1935), object.toString());

            referenceNumber = object.getString(StringTableDecoder.decodeString(1936));
            titleView.setText(getResources().getString(R.string.ge)
                    + object.getString(StringTableDecoder.decodeString(1937)));
            dateView.setText(formatJam.format(currentDate));
            customerView.setText(object.getString(StringTableDecoder.decodeString(1938)));
            // The amount is parsed as a double and formatted with the pattern from entry 1932; fee
            // and total are shown as received, each with a suffix appended.
            double totalTransaksi = Double.parseDouble(object.getString(StringTableDecoder.decodeString(1939)));
            amountView.setText(formatter.format(totalTransaksi));
            accountView.setText(object.getString(StringTableDecoder.decodeString(1940)));
            statusView.setText(object.getString(StringTableDecoder.decodeString(1941)));
            feeView.setText(object.getString(StringTableDecoder.decodeString(1942)) + StringTableDecoder.decodeString(1943));
            totalView.setText(object.getString(StringTableDecoder.decodeString(1944)) + StringTableDecoder.decodeString(1945));
        } catch (JSONException e)
        {
            // On a JSONException, labels filled before the failing key keep their text and the
            // rest stay as the layout left them.
            e.printStackTrace();
        }
    }
}
