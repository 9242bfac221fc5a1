/*
 * Builds a report screen from JSON passed in the launching intent and can export the same data as
 * an A5 PDF. The JSON is an array of groups, each group an array of objects with two string
 * fields. Each group becomes a card of label/value rows on screen and a block of label/value lines
 * in the PDF. The nav button and the system back both finish with a result and update the session,
 * and the save icon either shows a message dialog (no data) or a progress dialog that
 * DismissRunnable3 receives after a two-second delay. exportPdf writes the file under external
 * storage and offers it to other apps through a FileProvider URI.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;
import com.itextpdf.text.pdf.draw.VerticalPositionMark;
import com.renlara.mb.R;
import com.renlara.mb.component.ProgressDialog2;
import com.renlara.mb.component.MessageDialog;

import io.codec.StringTableDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles its own clicks for the nav button and the save icon, both routed to onClick.
 */
public class ReportActivity extends IdleTimeoutActivity implements View.OnClickListener {

    private String tag = StringTableDecoder.decodeString(8468);
    protected RelativeLayout rootLayout;
    /**
     * Replaced for every group in onCreate, so after the loop it holds only the last group's rows.
     */
    protected List<StringPair2> rows;
    /**
     * Static, so it outlives this activity instance; set to true each time onBackPressed finishes
     * the screen.
     */
    public static boolean resultSet;
    /**
     * Raw JSON text from the intent extras; null means nothing is drawn and the save icon only
     * shows a message.
     */
    String jsonData;
    /**
     * Set by onCreate when a row matches one fixed label/value pair, and cleared by onBackPressed
     * after it updates the session.
     */
    boolean hasPendingRow;
    /**
     * Trimmed value of the most recent row written to the PDF.
     */
    private String lastText;
    private String pdfPath;
    /**
     * Set by exportPdf before the file is created and read again after the try block to build the
     * share path.
     */
    private String fileName;
    private float density;

    // Helper method: converts dp to pixels using the device's density.
    private int toPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input, e.g. 30
        // dp at density 2.75 gives 82.5 + 0.5 = 83.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Maps each JSON object to a StringPair2 of its two string fields. If an element is not an
     * object or lacks a key, the stack trace is printed and the rows parsed so far are returned,
     * so the list can be partial; an empty array gives an empty list.
     */
    private static List<StringPair2> parseRows(JSONArray array) {
        List<StringPair2> rows = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); ++i) {
                rows.add(new StringPair2(array.getJSONObject(i).getString(StringTableDecoder.decodeString(8485)), array.getJSONObject(i).getString(StringTableDecoder.decodeString(8486))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Inflated with no parent and then made the content view, so the findViewById calls below
        // search this tree.
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.hd, null);
        setContentView(rootLayout);
        ((TextView)findViewById(R.id.j7)).setText(getString(R.string.e3));
        jsonData = this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8469));
        StringTableDecoder.decodeString(8470);
        Button nav = (Button) findViewById(R.id.d0);
        nav.setOnClickListener(this);
        ImageView save = (ImageView) findViewById(R.id.yu);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(this);

        // Compute the device density once.
        density = getResources().getDisplayMetrics().density;
        // toPx depends on density, which is assigned just above; moving that line below this block
        // would give zero-sized strips and image.
        if (jsonData != null) {
            try {
                JSONArray array = new JSONArray(jsonData);
                for (int i = 0; i < array.length(); ++i) {
                    // Each group is parsed on its own, so a bad row in one group cuts only that
                    // group short.
                    this.rows = parseRows(array.getJSONArray(i));
                    // Each group appends four views to this container in order: top strip, image,
                    // a vertical holder, bottom strip.
                    LinearLayout fixLayout = (LinearLayout) findViewById(R.id.qa);
                    LinearLayout layoutS = new LinearLayout(this);
                    layoutS.setBackgroundResource(R.drawable.hp);
                    // Top and bottom strips are 30 dp high and differ only in their background
                    // drawable.
                    ViewGroup.LayoutParams layoutParamsS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(30));
                    layoutS.setLayoutParams(layoutParamsS);
                    fixLayout.addView(layoutS);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(60));
                    layoutParams.weight = 1;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                    ImageView imageView =new ImageView(this);
                    imageView.setImageResource(R.drawable.gt);
                    imageView.setBackground(getResources().getDrawable(R.drawable.ho));
                    // The image is 60 dp tall with 63 dp of horizontal padding on each side, which
                    // narrows the drawn picture.
                    imageView.setPadding(toPx(63), 0, toPx(63), 0);
                    imageView.setLayoutParams(layoutParams);
                    fixLayout.addView(imageView);

                    LinearLayout layout = new LinearLayout(this);
                    ViewGroup.LayoutParams layoutParamsFst = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layout.setLayoutParams(layoutParamsFst);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    // The holder is attached before it is filled; layoutMain is added to it only
                    // after every row of the group is built.
                    fixLayout.addView(layout);

                    LinearLayout layoutE = new LinearLayout(this);
                    layoutE.setBackgroundResource(R.drawable.hn);
                    ViewGroup.LayoutParams layoutParamsE = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(30));
                    layoutE.setLayoutParams(layoutParamsE);
                    fixLayout.addView(layoutE);

                    LinearLayout layoutMain = new LinearLayout(this);
                    layoutMain.setOrientation(LinearLayout.VERTICAL);
                    layoutMain.setBackgroundResource(R.drawable.ho);
                    ViewGroup.LayoutParams layoutParamsMain = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutMain.setLayoutParams(layoutParamsMain);

                    // iterate through the list and map the rows to views
                    for (StringPair2 object : rows) {

                        // Once any row matches this pair the flag stays true until onBackPressed
                        // clears it.
                        if (object.getFirst().equals(StringTableDecoder.decodeString(8471)) && object.getSecond().equals(StringTableDecoder.decodeString(8472))) {
                            if (!hasPendingRow) {
                                hasPendingRow = true;
                            }
                        }
                        // Rows whose label equals this constant are shown as a single memo text
                        // holding only the value; all other rows get a title view and a value
                        // view.
                        if (StringTableDecoder.decodeString(8473).equals(object.getFirst())) {
                            LinearLayout row = new LinearLayout(this);
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            ViewGroup.LayoutParams rowParameters = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            row.setLayoutParams(rowParameters);
                            TextView memo = (TextView) getLayoutInflater().inflate(R.layout.h3, null);
                            memo.setText(object.getSecond());
                            row.addView(memo);
                            layoutMain.addView(row);
                        } else {
                            LinearLayout row = new LinearLayout(this);
                            LinearLayout.LayoutParams rowParameters = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // These margins are plain pixel values, not passed through toPx.
                            rowParameters.setMargins(40, 0, 40, 0);
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            row.setLayoutParams(rowParameters);
                            row.setGravity(Gravity.CENTER_HORIZONTAL);

                            TextView tvTitle = (TextView) getLayoutInflater().inflate(R.layout.h2, null);
                            tvTitle.setText(object.getFirst());
                            TextView tvProfile = (TextView) getLayoutInflater().inflate(R.layout.h4, null);
                            tvProfile.setText(object.getSecond());
                            // A new params object for the value view; the checks below change this
                            // same object and set it again, so a later match overrides an earlier
                            // one's margins.
                            rowParameters = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            rowParameters.setMargins(20, 0, 0, 30);
                            tvProfile.setLayoutParams(rowParameters);
                            // For these two labels (case-insensitive) the title is hidden and the
                            // value view shows label, separator and value together, centred.
                            if (StringTableDecoder.decodeString(8474).equalsIgnoreCase(object.getFirst().toString()) || StringTableDecoder.decodeString(8475).equalsIgnoreCase(object.getFirst().toString())) {
                                String joinedText = object.getFirst() + StringTableDecoder.decodeString(8476) + object.getSecond();
                                tvTitle.setVisibility(View.GONE);
                                tvProfile.setText(joinedText);
                                tvProfile.setGravity(Gravity.CENTER);
                            }
                            // These labels get a 75-pixel bottom margin instead of the default 30.
                            if (StringTableDecoder.decodeString(8477).equalsIgnoreCase(object.getFirst().toString()) || StringTableDecoder.decodeString(8478).equalsIgnoreCase(object.getFirst().toString())) {
                                rowParameters.setMargins(20, 0, 0, 75);
                                tvProfile.setLayoutParams(rowParameters);
                            }
                            if (StringTableDecoder.decodeString(8479).equalsIgnoreCase(object.getFirst().toString())) {
                                rowParameters.setMargins(20, 0, 0, 0);
                                tvProfile.setLayoutParams(rowParameters);
                            }
                            // Needs an exact match on both label and value, and because it runs
                            // last it zeroes all margins even if an earlier check set them.
                            if (StringTableDecoder.decodeString(8480).equals(object.getFirst()) && StringTableDecoder.decodeString(8481).equals(object.getSecond())) {
                                rowParameters.setMargins(0, 0, 0, 0);
                                tvProfile.setLayoutParams(rowParameters);
                            }
                            row.addView(tvTitle);
                            row.addView(tvProfile);
                            layoutMain.addView(row);
                        }
                    }
                    layout.addView(layoutMain);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The device model in the session is set only when a flagged row was shown during this
        // visit.
        if (hasPendingRow) {
            SessionManager.getInstance().setDeviceModel(StringTableDecoder.decodeString(8482));
            hasPendingRow = false;
        }
        overridePendingTransition(R.anim.s, R.anim.t);
        Intent returnIntent = new Intent();
        returnIntent.putExtra(StringTableDecoder.decodeString(8483), StringTableDecoder.decodeString(8484));
        // The session is marked logged in on every exit through this path, with or without a
        // flagged row.
        SessionManager.getInstance().setLoggedIn(true);
        // RESULT_OK with a fixed extra is returned to the caller; the static resultSet flag gives
        // the same signal to code that holds no result callback.
        setResult(RESULT_OK, returnIntent);
        resultSet = true;
        finish();
    }

    @Override
    public void onClick(View src) {
        // The nav button takes exactly the same path as the system back key.
        if (src.getId() == R.id.d0) {
            onBackPressed();
        } else if (src.getId() == R.id.yu) {
            if (jsonData == null) {
                MessageDialog messageDialog = new MessageDialog(this, getResources().getString(R.string.it));
                // A transparent window background lets only the dialog's own layout show.
                messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                messageDialog.show();
            } else {
                ProgressDialog2 progressDialog2 = new ProgressDialog2(this);
                progressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog2.show();
                progressDialog2.messageText.setText(getResources().getString(R.string.i7));

                // Handler() binds to the looper of the calling thread; onClick runs on the main
                // thread, so the runnable runs there after 2000 ms.
                final Handler handler = new Handler();
                handler.postDelayed(new DismissRunnable3(this, progressDialog2), 2000L);
            }
        }
    }

    /**
     * Writes the report to a new PDF, then opens a chooser so another app can view or receive it.
     * Opening the header image, parsing, and document or file errors are each handled separately,
     * and the finally block always closes the document.
     */
    public final void exportPdf(String json){
        // A5 page with 30-point margins on every side.
        Document document = new Document(PageSize.A5, 30f, 30f, 30f, 30f);
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + StringTableDecoder.decodeString(8487);

            // Create directory if it does not exist
            File dir = new File(path);
            if (!dir.exists()) {
                // mkdirs also creates any missing parent directories.
                dir.mkdirs();
            }
            // Name is a resource prefix, the current time in milliseconds and a suffix, so each
            // export creates a separate file.
            fileName = getResources().getString(R.string.id) + System.currentTimeMillis() + StringTableDecoder.decodeString(8488);
            File file = new File(dir, fileName);

            // Create a PdfWriter to write content to the file
            PdfWriter.getInstance(document, new FileOutputStream(file));

            document.open();

            // One separator instance is reused for every divider line in the document.
            DottedLineSeparator dottedLine = new DottedLineSeparator();
            dottedLine.setPercentage(113.76673f);

            try {
                // The asset bitmap is re-encoded to PNG bytes because Image.getInstance takes a
                // byte array; it is drawn at 180 by 95 points, centred.
                InputStream ims = getAssets().open(StringTableDecoder.decodeString(8489));
                Bitmap bitmap = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleAbsolute(180f, 95f);
                image.setAlignment(Image.MIDDLE);
                document.add(image);
            } catch (IOException ex) {
                // Returning here still runs the finally block, so the document is closed, but no
                // chooser is shown.
                return;
            }

            document.add(new Chunk(dottedLine));
            Paragraph headerPara = new Paragraph(StringTableDecoder.decodeString(8490));
            document.add(headerPara);

            try {
                // Same structure as in onCreate: an outer array of groups, each an array of row
                // objects.
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); ++i) {
                    JSONArray workinLayer = array.getJSONArray(i);
                    for (int j = 0; j < workinLayer.length(); ++j) {
                        Paragraph rowParagraph = new Paragraph();
                        lastText = workinLayer.getJSONObject(j).getString(StringTableDecoder.decodeString(8491)).trim();
                        Font font = new Font(Font.FontFamily.HELVETICA, 15.0f, Font.NORMAL, BaseColor.BLACK);
                        Chunk firstChunk = new Chunk(workinLayer.getJSONObject(j).getString(StringTableDecoder.decodeString(8492)), font);
                        Chunk secondChunk = new Chunk(lastText, font);
                        // A chunk wrapping a VerticalPositionMark acts as flexible space, so the
                        // label sits at the left margin and the value at the right.
                        Chunk mark = new Chunk(new VerticalPositionMark());
                        rowParagraph.add(firstChunk);
                        rowParagraph.add(new Chunk(mark));
                        rowParagraph.add(secondChunk);
                        rowParagraph.setSpacingAfter(8f);

                        document.add(rowParagraph);
                    }
                    // Each group ends with a dotted divider and a fixed closing paragraph.
                    document.add(new Chunk(dottedLine));
                    Paragraph groupEndPara = new Paragraph(StringTableDecoder.decodeString(8493));
                    document.add(groupEndPara);
                }
                // Footer text is added once after all groups, each line centred in 12-point
                // Helvetica.
                final String HELLO = getResources().getString(R.string.hw);
                final String THANKS =  getResources().getString(R.string.hx);
                final String UNDERLINED = StringTableDecoder.decodeString(8494);
                final String CALLUS = getResources().getString(R.string.hy);
                final String TAGLINE = getResources().getString(R.string.hz);

                Font font = new Font(Font.FontFamily.HELVETICA, 12.0f, Font.NORMAL, BaseColor.BLACK);
                Chunk nameText = new Chunk(HELLO, font);
                Paragraph nameTextPara = new Paragraph(nameText);
                nameTextPara.setAlignment(Element.ALIGN_CENTER);
                nameTextPara.setSpacingBefore(5f);
                nameTextPara.setSpacingAfter(5f);
                document.add(nameTextPara);

                Chunk thanksText = new Chunk(THANKS, font);
                Paragraph thanksTextPara = new Paragraph(thanksText);
                thanksTextPara.setAlignment(Element.ALIGN_CENTER);
                thanksTextPara.setSpacingAfter(5f);
                document.add(thanksTextPara);

                // Only this footer line is blue and underlined; the others share the plain black
                // font.
                Font fontUnderlined = new Font(Font.FontFamily.HELVETICA, 12.0f, Font.UNDERLINE, BaseColor.BLUE);
                Chunk underlinedText = new Chunk(UNDERLINED, fontUnderlined);
                Paragraph underlinedTextPara = new Paragraph(underlinedText);
                underlinedTextPara.setAlignment(Element.ALIGN_CENTER);
                underlinedTextPara.setSpacingAfter(5f);
                document.add(underlinedTextPara);

                Chunk callus = new Chunk(CALLUS, font);
                Paragraph callusPara = new Paragraph(callus);
                callusPara.setAlignment(Element.ALIGN_CENTER);
                callusPara.setSpacingAfter(5f);

                document.add(callusPara);
                Chunk tagLineText = new Chunk(TAGLINE, font);
                Paragraph tagLinePara = new Paragraph(tagLineText);
                tagLinePara.setAlignment(Element.ALIGN_CENTER);
                tagLinePara.setSpacingAfter(5f);

                 document.add(tagLinePara);

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } catch (DocumentException e) {
            Log.e(StringTableDecoder.decodeString(8495), StringTableDecoder.decodeString(8496) + e);
        } catch (IOException ie) {
            Log.e(StringTableDecoder.decodeString(8497), StringTableDecoder.decodeString(8498) + ie);
        } finally {
            document.close();
        }
        File pdfFile;
        // Built from a separate suffix plus fileName; if an error struck before fileName was
        // assigned, it still holds its previous value, or null on the first export.
        pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + StringTableDecoder.decodeString(8499) + fileName;
        pdfFile = new File(pdfPath);

        try {
            Context context = this;
            // The authority is the package name plus a suffix and must match a provider declared
            // for the app; getUriForFile throws if the file is outside that provider's paths,
            // which the catch below handles.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + StringTableDecoder.decodeString(8500), pdfFile);
            Intent intent = new Intent();
            intent.setAction(StringTableDecoder.decodeString(8501));
            intent.setDataAndType(uri, StringTableDecoder.decodeString(8502));
            // Without this grant the receiving app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(StringTableDecoder.decodeString(8503), uri);
            // A chooser lets the user pick the target app each time instead of a saved default.
            startActivity(Intent.createChooser(intent, StringTableDecoder.decodeString(8504)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
