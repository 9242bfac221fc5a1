/*
 * Runs a sign-up form. onCreate binds the text fields, photo slots and spinners, and onClick
 * either starts a photo capture, toggles a panel, or validates the whole form and sends it. A
 * returned photo comes through onActivityResult, where savePhoto scales it to fit 800 pixels and
 * stores it in the app's files directory, and its File is kept in one of three fields that the
 * submit step later reads. Submission builds two JSONObjects and sends them through a RegisterTask
 * with this activity as the callback. onResult then uses the pendingRequest field to decide
 * whether to open a follow-up screen or to refill a spinner or date field from a JSON array. The
 * follow-up screen is started with request code 1, and when it returns with the expected extra
 * this activity passes RESULT_OK back and finishes.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.renlara.mb.R;
import com.renlara.mb.component.ExitConfirmDialog;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.Constants;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the submit button, photo slots and panel toggles, and as
 * the RegisterTask callback through onResult. Most state lives in fields because the camera,
 * gallery and network round-trips each return through a separate callback and need the chosen
 * photo slot, the saved files and the kind of request that is pending.
 */
public class csmaDSA extends BaseActivity implements View.OnClickListener, Callback<Object> {


    /**
     * Identity-group fields: when any of these, four of the spinners below, or the first photo
     * holds a value, onClick makes the whole group required.
     */
    EditText idNumberField, npwpField, birthDateField, motherNameField;
    /**
     * Spinners whose position 0 counts as no choice in onClick; onResult can swap the adapters of
     * most of them for server-supplied lists.
     */
    Spinner idTypeSpinner, genderSpinner, educationSpinner, jobSpinner, bloodTypeSpinner, religionSpinner, maritalSpinner, citizenshipSpinner;

    /**
     * Non-cancellable dialog built by showUnsupportedDialog, kept in a field so that its button
     * listener can dismiss it.
     */
    private NoticeDialog progIndicator;
    /**
     * Click targets registered in onCreate: three photo slots and two panel toggles, each
     * dispatched by view id in onClick.
     */
    private LinearLayout photoButton1, photoButton2, extraToggle, extraPanel, infoButton,photoButton3;
    /**
     * Panel toggled by infoButton; onClick hides it at once, but while it is hidden a tap opens an
     * ExitConfirmDialog instead of changing it directly.
     */
    LinearLayout infoPanel;
    /**
     * Latest registration request; a new RegisterTask is created on every submit that passes
     * validation.
     */
    private RegisterTask testTask;
    /**
     * The PIN and its confirmation must both be exactly six characters after trimming and must
     * match; only the trimmed PIN is sent.
     */
    private EditText pinField;

    private EditText confirmPinField;

    /**
     * Optional second number: when filled it must be exactly 16 characters, and that check runs
     * only after every other check has passed.
     */
    private EditText secondIdField;
    private EditText nameField;
    private EditText phoneField;
    private EditText emailField;
    private EditText usernameField;

    /**
     * Day and year of birth are typed in, while the month comes from monthSpinner through
     * monthIndex; validateBirthDate combines all three.
     */
    private EditText birthDayField;
    /**
     * expiryDateField has its key listener removed in onCreate, so its text is set only in code,
     * for example by onResult for pendingRequest 13.
     */
    private EditText expiryDateField,spouseNameField;
    private EditText birthYearField;
    private EditText postalCodeField;
    Spinner titleSpinner;
    private Spinner dayOfWeekSpinner;
    TextArrayAdapter titleAdapter;
    /**
     * Option arrays built in onCreate from StringTableDecoder strings; each adapter reads its
     * array by position, so an array and its spinner must stay paired.
     */
    private String[] titleOptions;
    private String[] dayOptions;
    String[] categoryOptions;
    /**
     * Built from Constants.OCCUPATIONS in onCreate, keeping the trimmed second part of each split
     * entry, in the same order.
     */
    private String[] regionOptions;
    /**
     * Labels that show the saved file name for each photo slot; photoName1 also carries the
     * missing-photo error from onClick.
     */
    private TextView photoName1, photoName2,photoName3;
    /**
     * Check marks that become visible once the matching photo slot has a saved file.
     */
    private ImageView photoCheck1,photoCheck2,photoCheck3;
    private Spinner regionSpinner;

    /**
     * Slot name set by onClick just before a capture starts; onActivityResult compares it to
     * decide which photo field receives the saved file.
     */
    private String requestPhoto;
    private Spinner categorySpinner;
    private EditText taxNumberField;
    /**
     * Saved photo for the first slot; a non-null value on its own makes the identity group
     * required in onClick.
     */
    private File idPhotoFile;
    /**
     * A persType of 0 stops submission with a notice dialog; monthIndex is the zero-based month
     * that validateBirthDate turns into a month number by adding one.
     */
    int persType, monthIndex;
    /**
     * Saved photo for the second slot, sent as an optional entry of the personal JSON.
     */
    private File cardPhotoFile;
    private Spinner monthSpinner;
    /**
     * Saved photo for the third slot, sent as an optional entry of the personal JSON.
     */
    private File signaturePhotoFile;
    private String[] monthOptions;
    /**
     * Written by validateBirthDate as a side effect and read by onClick when it builds the details
     * JSON, so validateBirthDate must run before that JSON is built.
     */
    String birthDateText;
    /**
     * Set in onClick from the seventh and eighth characters of the 16-character ID number; left
     * unchanged when the ID number is empty.
     */
    String genderText;
    /**
     * Optional values sent in the details JSON; each one is left out of the JSON when
     * InputValidator.isFilled rejects it.
     */
    String referralCode;
    String referralNote;
    /**
     * JSON text of the last submitted personal and detail objects, kept so that onResult can
     * forward both to the follow-up screen.
     */
    private String personalJson;
    private String detailJson;
    /**
     * Tells onResult what the last server response answers: 0 is a registration, 1 opens another
     * follow-up screen, and 10 to 17 carry a list for one spinner or a value for one date field.
     */
    int pendingRequest;




    /**
     * Scales the bitmap so that its larger side becomes 800 pixels, keeping the aspect ratio, and
     * writes it as PNG into getFilesDir() under a name built from the current time in
     * milliseconds. The ratio is the smaller of 800/width and 800/height, so a 1600x1200 image
     * gets 0.5 and becomes 800x600, and a 400x300 image gets 2 and is enlarged to 800x600. hrat
     * holds the new width and w the new height. A write error is only printed, and the File is
     * returned either way.
     */
    private File savePhoto(Bitmap photoData) {
        float e = 800;
        float ration = Math.min(e / photoData.getWidth(), e / photoData.getHeight());
        int hrat = Math.round(ration * photoData.getWidth());
        int w = Math.round(ration * photoData.getHeight());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(photoData, hrat, w, true);

        // Millisecond timestamps keep file names apart across separate captures; two saves in the
        // same millisecond would write to the same file.
        File imageFile = new File(getFilesDir(), System.currentTimeMillis() + StringTableDecoder.decodeString(2611));


        try {
            OutputStream stream = new FileOutputStream(imageFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value 80 for this format.
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            stream.flush();
            stream.close();


        } catch (Exception e1) {
            e1.printStackTrace();

        }
        Log.e(StringTableDecoder.decodeString(2612), StringTableDecoder.decodeString(2613)+imageFile);
        return imageFile;
    }

    /**
     * Inflates R.layout.c0 and binds every field before any listener can fire, because the
     * listeners and onClick read these fields. Each photo slot, panel toggle and the submit button
     * route to onClick, and each spinner gets its own selection listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c0);
        Button submitButton = (Button) this.findViewById(R.id.d0);
        submitButton.setOnClickListener(this);
        // One filter instance is shared by the name, mother's name, spouse name and username
        // fields, each paired with a 30-character LengthFilter.
        AllowedCharsInputFilter noEmojiFiller = new AllowedCharsInputFilter(this);
        this.nameField = (EditText) findViewById(R.id.sb);
        this.nameField.setFilters(new InputFilter[]{noEmojiFiller, new InputFilter.LengthFilter(30)});
        this.phoneField = (EditText) findViewById(R.id.te);
        this.emailField = (EditText) findViewById(R.id.gi);
        this.idNumberField = (EditText) findViewById(R.id.n5);
        this.npwpField = (EditText) findViewById(R.id.aj);
        this.birthDateField = (EditText) findViewById(R.id.mu);
        // Removing the key listener stops the keyboard from editing this field; onResult writes it
        // for pendingRequest 17.
        this.birthDateField.setKeyListener(null);
        this.motherNameField = (EditText) findViewById(R.id.sh);
        this.motherNameField.setFilters(new InputFilter[]{noEmojiFiller, new InputFilter.LengthFilter(30)});
        this.spouseNameField = (EditText) findViewById(R.id.a15);
        this.spouseNameField.setFilters(new InputFilter[]{noEmojiFiller, new InputFilter.LengthFilter(30)});
        this.secondIdField = (EditText) findViewById(R.id.ty);
        this.postalCodeField = (EditText) findViewById(R.id.am);
        this.expiryDateField = (EditText) findViewById(R.id.mq);
        this.expiryDateField.setKeyListener(null);
        this.taxNumberField = (EditText) findViewById(R.id.x1);
        this.pinField = (EditText) findViewById(R.id.vg);
        this.confirmPinField = (EditText) findViewById(R.id.a54);
        this.usernameField = (EditText) findViewById(R.id.l0);
        this.usernameField.setFilters(new InputFilter[]{noEmojiFiller, new InputFilter.LengthFilter(30)});
        this.birthDayField = (EditText) findViewById(R.id.a10);
        this.birthYearField = (EditText) findViewById(R.id.a0t);
        this.photoButton1 = (LinearLayout) findViewById(R.id.hv);
        this.photoButton1.setOnClickListener(this);
        this.photoButton2 = (LinearLayout) findViewById(R.id.hs);
        this.photoButton2.setOnClickListener(this);
        this.extraToggle = (LinearLayout) findViewById(R.id.u3);
        this.extraToggle.setOnClickListener(this);
        this.extraPanel = (LinearLayout) findViewById(R.id.f8);
        // The extra panel starts hidden, and each u3 click flips it between hidden and shown.
        this.extraPanel.setVisibility(View.GONE);
        this.infoPanel = (LinearLayout) findViewById(R.id.f_);
        this.infoButton = (LinearLayout) findViewById(R.id.a5b);
        this.infoButton.setOnClickListener(this);
        this.photoButton3 = (LinearLayout) findViewById(R.id.hx);
        this.photoButton3.setOnClickListener(this);
        this.photoName1 = (TextView) findViewById(R.id.h5);
        this.photoName2 = (TextView) findViewById(R.id.hu);
        this.photoName3 = (TextView) findViewById(R.id.hy);
        this.titleSpinner = (Spinner) findViewById(R.id.l7);
        this.titleOptions = new String[]{StringTableDecoder.decodeString(2443), StringTableDecoder.decodeString(2444), StringTableDecoder.decodeString(2445)};
        this.titleAdapter = new TextArrayAdapter(this, this.titleOptions);
        this.titleSpinner.setAdapter(this.titleAdapter);
        this.titleSpinner.setOnItemSelectedListener(new GenderSelectListener(this));
        this.dayOfWeekSpinner = (Spinner) findViewById(R.id.v8);
        this.dayOptions = new String[]{StringTableDecoder.decodeString(2446), StringTableDecoder.decodeString(2447), StringTableDecoder.decodeString(2448), StringTableDecoder.decodeString(2449),
                StringTableDecoder.decodeString(2450), StringTableDecoder.decodeString(2451), StringTableDecoder.decodeString(2452)};
        // HintArrayAdapter hides entry 0 in the drop-down, so the first day string works as a
        // placeholder that cannot be picked from the open list.
        this.dayOfWeekSpinner.setAdapter(new HintArrayAdapter(this, this.dayOptions));
        this.dayOfWeekSpinner.setOnItemSelectedListener(new SelectedIndexDListener(this));
        this.categorySpinner = (Spinner) findViewById(R.id.a03);
        this.categoryOptions = new String[]{StringTableDecoder.decodeString(2453), StringTableDecoder.decodeString(2454), StringTableDecoder.decodeString(2455), StringTableDecoder.decodeString(2456),
                StringTableDecoder.decodeString(2457)};
        this.categorySpinner.setAdapter(new TextArrayAdapter(this, this.categoryOptions));
        this.categorySpinner.setOnItemSelectedListener(new ListValueSelectListener(this));
        this.regionSpinner = (Spinner) findViewById(R.id.m4);
        // One option per OCCUPATIONS entry, in the same order, so a selected position is also the
        // matching index in Constants.OCCUPATIONS.
        this.regionOptions = new String[Constants.OCCUPATIONS.length];
        for (int n = 0; n < Constants.OCCUPATIONS.length; ++n) {
            // Each entry must split into at least two parts, otherwise parts[1] throws
            // ArrayIndexOutOfBoundsException during onCreate.
            String[] parts = Constants.OCCUPATIONS[n].split(StringTableDecoder.decodeString(2458));
            this.regionOptions[n] = parts[1].trim();
        }
        this.regionSpinner.setAdapter(new TextArrayAdapter(this, this.regionOptions));
        this.regionSpinner.setOnItemSelectedListener(new SplitValueSelectListener(this));
        this.photoCheck1 = (ImageView) findViewById(R.id.e2);
        this.photoCheck2 = (ImageView) findViewById(R.id.e1);
        this.photoCheck3 = (ImageView) findViewById(R.id.e4);
        idTypeSpinner = (Spinner) findViewById(R.id.wd);
        // idTypeSpinner and bloodTypeSpinner start from array t and the other spinners from array
        // j; onResult can later replace most of these with server lists.
        TextArrayAdapter adapter = new TextArrayAdapter(this, getResources().getStringArray(R.array.t));
        idTypeSpinner.setAdapter(adapter);
        idTypeSpinner.setOnItemSelectedListener(new RequestSelectListener10(this));
        genderSpinner = (Spinner) findViewById(R.id.lr);
        TextArrayAdapter adapter2 = new TextArrayAdapter(this, getResources().getStringArray(R.array.j));
        genderSpinner.setAdapter(adapter2);
        genderSpinner.setOnItemSelectedListener(new RegionSelectListener(this));
        educationSpinner = (Spinner) findViewById(R.id.lw);
        TextArrayAdapter adapter3 = new TextArrayAdapter(this, getResources().getStringArray(R.array.j));
        educationSpinner.setAdapter(adapter3);
        educationSpinner.setOnItemSelectedListener(new ThreeSpinnerQueryListener(this));


        jobSpinner = (Spinner) findViewById(R.id.m0);
        TextArrayAdapter adapter4 = new TextArrayAdapter(this, getResources().getStringArray(R.array.j));
        jobSpinner.setAdapter(adapter4);
        jobSpinner.setOnItemSelectedListener(new RequestSelectListener(this));
        bloodTypeSpinner = (Spinner) findViewById(R.id.wb);
        TextArrayAdapter adapter5 = new TextArrayAdapter(this, getResources().getStringArray(R.array.t));
        bloodTypeSpinner.setAdapter(adapter5);
        bloodTypeSpinner.setOnItemSelectedListener(new RequestSelectListener2(this));
        religionSpinner = (Spinner) findViewById(R.id.lq);
        TextArrayAdapter adapter6 = new TextArrayAdapter(this, getResources().getStringArray(R.array.j));
        religionSpinner.setAdapter(adapter6);
        religionSpinner.setOnItemSelectedListener(new RequestSelectListener3(this));
        maritalSpinner = (Spinner) findViewById(R.id.lv);
        TextArrayAdapter adapter7 = new TextArrayAdapter(this, getResources().getStringArray(R.array.j));
        maritalSpinner.setAdapter(adapter7);
        maritalSpinner.setOnItemSelectedListener(new RequestSelectListener4(this));
        citizenshipSpinner = (Spinner) findViewById(R.id.lz);
        TextArrayAdapter adapter8 = new TextArrayAdapter(this, getResources().getStringArray(R.array.j));
        citizenshipSpinner.setAdapter(adapter8);
        citizenshipSpinner.setOnItemSelectedListener(new RequestSelectListener5(this));
        // Watches edits to the ID number; onClick separately reads the characters at indices 6 and
        // 7 of the same text to set genderText.
        this.idNumberField.addTextChangedListener(new CardNumberWatcher(this));
        this.monthSpinner = (Spinner) findViewById(R.id.d7);
        // Twelve month labels; position p is month p+1 in validateBirthDate.
        this.monthOptions = new String[]{StringTableDecoder.decodeString(2459), StringTableDecoder.decodeString(2460), StringTableDecoder.decodeString(2461), StringTableDecoder.decodeString(2462),
                StringTableDecoder.decodeString(2463), StringTableDecoder.decodeString(2464), StringTableDecoder.decodeString(2465), StringTableDecoder.decodeString(2466), StringTableDecoder.decodeString(2467),
                StringTableDecoder.decodeString(2468), StringTableDecoder.decodeString(2469), StringTableDecoder.decodeString(2470)};
        this.monthSpinner.setAdapter(new TextArrayAdapter(this, this.monthOptions));
        this.monthSpinner.setOnItemSelectedListener(new SelectedIndexEListener(this));
    }

/**
 * Starts the photo flow for the slot already stored in requestPhoto. On API 19 or later it goes
 * through the permission check; below that it shows the dialog that sends the user back to
 * LoginActivity.
 */
private void otocamera() {
    if (Build.VERSION.SDK_INT >= 19) {
        checkStoragePermission();
    } else {
        showUnsupportedDialog();
    }
}


    /**
     * Reads the full image behind a content Uri through MediaStore. Any exception is printed and
     * null is returned, which onActivityResult then reports with an error dialog.
     */
    private Bitmap loadHighBitmap (Uri selectedImage){
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), selectedImage);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Handles a photo taken with the camera or picked from the gallery,
     * and the result of the registration confirmation screen.
     */
    @Override
    public void onActivityResult (int requestCode, int contentSelectedFileUri, Intent intent){
        Log.i(StringTableDecoder.decodeString(2564), StringTableDecoder.decodeString(2565) + contentSelectedFileUri + StringTableDecoder.decodeString(2566) + requestCode);
        // contentSelectedFileUri holds the result code, so anything other than RESULT_OK, such as
        // a cancelled capture or pick, ends handling here with nothing changed.
        if (contentSelectedFileUri != RESULT_OK){
            return;
        }
        // 100 is the gallery request from openGallery and 123 the camera request from openCamera;
        // both bring back an image, but it is read in different ways.
        if (requestCode == 100 || requestCode == 123){
            Bitmap img = null;
            if (requestCode == 100){
                // The gallery returns a Uri, so the full image is loaded through MediaStore.
                img = loadHighBitmap(intent.getData());
            } else{
                Bundle bundledExtras = intent.getExtras();
                // The camera result carries the Bitmap itself inside the extras under a single
                // key.
                img = (Bitmap) bundledExtras.get(StringTableDecoder.decodeString(2567));
            }
            // Scale and save the image for the slot that asked for it
            if (img != null){
                // Each slot stores its file and shows its name and check mark; only the first slot
                // clears an error, because onClick sets a missing-photo error only on photoName1.
                if (requestPhoto.equals(StringTableDecoder.decodeString(2568))){
                    this.idPhotoFile = savePhoto(img);
                    this.photoName1.setText(this.idPhotoFile.getName());
                    this.photoCheck1.setVisibility(View.VISIBLE);
                    photoName1.setError(null);

                }else if (requestPhoto.equals(StringTableDecoder.decodeString(2569))){
                    this.cardPhotoFile = savePhoto(img);
                    this.photoName2.setText(this.cardPhotoFile.getName());
                    this.photoCheck2.setVisibility(View.VISIBLE);
                }
                else if (requestPhoto.equals(StringTableDecoder.decodeString(2570))){
                    this.signaturePhotoFile = savePhoto(img);
                    this.photoName3.setText(this.signaturePhotoFile.getName());
                    this.photoCheck3.setVisibility(View.VISIBLE);
                }
            } else {
                // No image could be read, so a notice dialog is shown and every photo field keeps
                // its earlier value.
                NoticeDialog alertErrorDialog = new NoticeDialog(this);
                alertErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertErrorDialog.show();
                alertErrorDialog.titleText.setText(StringTableDecoder.decodeString(2571));
                alertErrorDialog.messageText.setText(StringTableDecoder.decodeString(2572));
            }
        } else if (requestCode == 1){
            Log.i(StringTableDecoder.decodeString(2573), StringTableDecoder.decodeString(2574) + contentSelectedFileUri + StringTableDecoder.decodeString(2575) + requestCode);
            if (intent != null){
                if (intent.getExtras() != null){
                    // Only a result carrying a string under this key counts as finished; any other
                    // return leaves the form open for another attempt.
                    if (intent.getExtras().getString(StringTableDecoder.decodeString(2576)) != null){
                        // Registration finished; pass the result back and close.
                        Intent homeIntent = new Intent();
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        homeIntent.putExtra(StringTableDecoder.decodeString(2577), StringTableDecoder.decodeString(2578));
                        setResult(RESULT_OK, homeIntent);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Each photo slot stores a slot name in requestPhoto
     * before otocamera, so the later onActivityResult knows where the picture belongs; d0 runs the
     * full validation and, if it passes, the submission.
     */
    @Override
    public void onClick(View clickedView) {
        int viewDestoryReceiver = clickedView.getId();
        if (viewDestoryReceiver == R.id.hv){
            requestPhoto = StringTableDecoder.decodeString(2471);
            otocamera();
        } else if (viewDestoryReceiver == R.id.hs){
            requestPhoto = StringTableDecoder.decodeString(2472);
            otocamera();
        }else if (viewDestoryReceiver == R.id.hx){
            requestPhoto = StringTableDecoder.decodeString(2473);
            otocamera();
        } else if (viewDestoryReceiver == R.id.u3){
            // Flips the extra panel between VISIBLE and GONE on each tap.
            if(extraPanel != null) {
                if(extraPanel.getVisibility() == View.VISIBLE) {
                    extraPanel.setVisibility(View.GONE);
                } else {
                    extraPanel.setVisibility(View.VISIBLE);
                }
            }
        }else if (viewDestoryReceiver == R.id.a5b){
            // Showing the info panel goes through a confirm dialog whose buttons get
            // ShowViewDismissListener and DismissDialogListener; hiding it happens at once.
            if(infoPanel.getVisibility()==View.GONE){

                final ExitConfirmDialog alertErrorDialog = new ExitConfirmDialog(this);
                alertErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertErrorDialog.show();
                alertErrorDialog.titleText.setText(StringTableDecoder.decodeString(2474));
                alertErrorDialog.messageText.setText(StringTableDecoder.decodeString(2475));
                alertErrorDialog.confirmButton.setText(StringTableDecoder.decodeString(2476));
                alertErrorDialog.cancelButton.setText(StringTableDecoder.decodeString(2477));
                alertErrorDialog.confirmButton.setOnClickListener(new ShowViewDismissListener(this, alertErrorDialog));
                alertErrorDialog.cancelButton.setOnClickListener(new DismissDialogListener(this, alertErrorDialog));

            }else{
                infoPanel.setVisibility(View.GONE);
            }
        }else if (viewDestoryReceiver == R.id.d0){
            // Request validation
            boolean isValid = true;
            this.confirmPinField.setError(null); // clear error if present (for revalidation).

            // Each failing check sets a message and requests focus, so the last failing check in
            // this method decides where the focus ends, and a later message on the same field
            // replaces an earlier one.
            if (!InputValidator.isFilled(usernameField.getText().toString())) {
                usernameField.setError(StringTableDecoder.decodeString(2478));
                usernameField.requestFocus();
                isValid = false;
            }

            // The match check runs only when the PIN has text. With PIN 123456 and confirmation
            // 12345, both the match and the six-character rule fail, and the length message, set
            // later, is the one shown.
            if (InputValidator.isFilled(pinField.getText().toString())){

                //INPUT KOLOM PIN TIDAK SAMA
                if (! pinField.getText().toString().trim().equals(confirmPinField.getText().toString().trim())){
                    confirmPinField.setError(StringTableDecoder.decodeString(2479));
                    confirmPinField.requestFocus();
                    isValid = false;
                }

            }
            // PIN ( 6 Digit Untuk Buat PIN)
            if (confirmPinField.getText().toString().trim().length() != 6){
                confirmPinField.setError(StringTableDecoder.decodeString(2480));
                confirmPinField.requestFocus();
                isValid = false;
            }

            // Confirm Pin Tidak Boleh Kosong

            if (!InputValidator.isFilled(confirmPinField.getText().toString())){
                confirmPinField.setError(StringTableDecoder.decodeString(2481));
                confirmPinField.requestFocus();
                isValid = false;
            }

            // Same six-character rule for the PIN itself; when isFilled rejects an empty PIN, the
            // length message set here is then replaced by the empty-field message below.
            if (pinField.getText().toString().trim().length() != 6){
                pinField.setError(StringTableDecoder.decodeString(2482));
                pinField.requestFocus();
                isValid = false;
            }

            if (!InputValidator.isFilled(pinField.getText().toString()))
            {
                pinField.setError(StringTableDecoder.decodeString(2483));
                pinField.requestFocus();
                isValid = false;
            }
            // The identity group is optional as a whole. It becomes mandatory as soon as any of
            // its text fields, any of four spinners past position 0, or the first photo holds a
            // value.
            if (idNumberField.getText().toString().trim().length() > 0 || npwpField.getText().toString().trim().length() > 0 ||
                    bloodTypeSpinner.getSelectedItemPosition() > 0 || religionSpinner.getSelectedItemPosition() > 0 || maritalSpinner.getSelectedItemPosition() > 0 ||  citizenshipSpinner.getSelectedItemPosition() > 0
                    || birthDateField.getText().toString().trim().length() > 0 || motherNameField.getText().toString().trim().length() > 0 || idPhotoFile != null){

                if (!InputValidator.isFilled(idNumberField.getText().toString())){
                    idNumberField.setError(StringTableDecoder.decodeString(2484));
                    idNumberField.requestFocus();
                    isValid = false;
                }





                if (!InputValidator.isFilled(motherNameField.getText().toString())){
                    motherNameField.setError(StringTableDecoder.decodeString(2485));
                    motherNameField.requestFocus();
                    isValid = false;
                }

                if (!InputValidator.isFilled(birthDateField.getText().toString())){
                    birthDateField.setError(StringTableDecoder.decodeString(2486));
                    birthDateField.requestFocus();
                    isValid = false;
                }

                if (!InputValidator.isFilled(npwpField.getText().toString())){
                    npwpField.setError(StringTableDecoder.decodeString(2487));
                    npwpField.requestFocus();
                    isValid = false;
                }


                if (idPhotoFile == null) {
                    photoName1.setError(StringTableDecoder.decodeString(2488));
                    photoName1.requestFocus();
                    isValid = false;
                }

                // Only once the group's text fields and photo pass is the first unset spinner
                // reported, one dialog at a time, in the order blood type, religion, marital,
                // citizenship.
                if (isValid){
                    if (bloodTypeSpinner.getSelectedItemPosition() == 0){
                        NoticeDialog alertErrorDialog = new NoticeDialog(this);
                        alertErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertErrorDialog.show();
                        alertErrorDialog.titleText.setText(StringTableDecoder.decodeString(2489));
                        alertErrorDialog.messageText.setText(StringTableDecoder.decodeString(2490));
                    }else if (religionSpinner.getSelectedItemPosition() == 0){
                        NoticeDialog alertErrorDialog = new NoticeDialog(this);
                        alertErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertErrorDialog.show();
                        alertErrorDialog.titleText.setText(StringTableDecoder.decodeString(2491));
                        alertErrorDialog.messageText.setText(StringTableDecoder.decodeString(2492));
                    }else if (maritalSpinner.getSelectedItemPosition() == 0){
                        NoticeDialog alertErrorDialog = new NoticeDialog(this);
                        alertErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertErrorDialog.show();
                        alertErrorDialog.titleText.setText(StringTableDecoder.decodeString(2493));
                        alertErrorDialog.messageText.setText(StringTableDecoder.decodeString(2494));
                    }else if (citizenshipSpinner.getSelectedItemPosition() == 0){
                        NoticeDialog alertErrorDialog = new NoticeDialog(this);
                        alertErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertErrorDialog.show();
                        alertErrorDialog.titleText.setText(StringTableDecoder.decodeString(2495));
                        alertErrorDialog.messageText.setText(StringTableDecoder.decodeString(2496));
                    }
                }
            } else {
                // With the group empty, errors left from an earlier attempt are cleared so they do
                // not linger on untouched fields.
                idNumberField.setError(null);
                motherNameField.setError(null);
                birthDateField.setError(null);
                npwpField.setError(null);
                photoName1.setError(null);
            }
            //TANGGAL LAHIR KOLOM
            String birthdateTest = validateBirthDate();
            // The tag is compared with seven strings: six put an error on the day or year field,
            // and the last clears both errors.
            if (birthdateTest.equals(StringTableDecoder.decodeString(2497))){
                birthDayField.setError(StringTableDecoder.decodeString(2498));
                birthDayField.requestFocus();
                isValid = false;
            }if (birthdateTest.equals(StringTableDecoder.decodeString(2499))){
                birthDayField.setError(StringTableDecoder.decodeString(2500));
                birthDayField.requestFocus();
                isValid = false;
            }if (birthdateTest.equals(StringTableDecoder.decodeString(2501))){
                birthDayField.setError(StringTableDecoder.decodeString(2502));
                birthDayField.requestFocus();
                isValid = false;
            }
            if (birthdateTest.equals(StringTableDecoder.decodeString(2503))){
                birthYearField.setError(StringTableDecoder.decodeString(2504));
                birthYearField.requestFocus();
                isValid = false;
            }
            if (birthdateTest.equals(StringTableDecoder.decodeString(2505))){
                birthYearField.setError(StringTableDecoder.decodeString(2506));
                birthYearField.requestFocus();
                isValid = false;
            }
            if (birthdateTest.equals(StringTableDecoder.decodeString(2507))){
                birthDayField.setError(StringTableDecoder.decodeString(2508));
                birthDayField.requestFocus();
                isValid = false;
            }
            if (birthdateTest.equals(StringTableDecoder.decodeString(2509))){
                birthDayField.setError(null);
                birthYearField.setError(null);
            }

            //INI VALIDASI EMAIL
            if (emailField.getText().toString().trim().length() > 0){
                String enailCurr = emailField.getText().toString().trim();
                Pattern pattern;
                Matcher matcher;
                // The pattern is compiled on every submit and must match the whole trimmed text,
                // because matches() is used rather than find().
                String EMAIL_PATTERN = StringTableDecoder.decodeString(2562);
                pattern = Pattern.compile(EMAIL_PATTERN);
                matcher = pattern.matcher(enailCurr);
                if (!matcher.matches()){
                    emailField.setError(StringTableDecoder.decodeString(2510));
                    emailField.requestFocus();
                    isValid = false;
                }
            }
            // KAlau kolom Email Kosong
            if (!InputValidator.isFilled(emailField.getText().toString())){
                emailField.setError(StringTableDecoder.decodeString(2511));
                emailField.requestFocus();
                isValid = false;
            }
            //INI VALIDASI NOMOR HP
            if (phoneField.getText().toString().trim().length() >= 10){
                String phoneNumber = phoneField.getText().toString().trim();
                Pattern pattern;
                Matcher matcher;
                String PHONE_PATTERN = StringTableDecoder.decodeString(2563);
                pattern = Pattern.compile(PHONE_PATTERN);
                matcher = pattern.matcher(phoneNumber);

                if (!matcher.matches()){
                    phoneField.setError(StringTableDecoder.decodeString(2512));
                    phoneField.requestFocus();
                    isValid = false;
                }
            }else{
                phoneField.setError(StringTableDecoder.decodeString(2512));
                phoneField.requestFocus();
                isValid = false;
            }
            // When isFilled rejects an empty number, the length message set above is replaced by
            // this empty-field message.
            if (!InputValidator.isFilled(phoneField.getText().toString())){
                phoneField.setError(StringTableDecoder.decodeString(2513));
                phoneField.requestFocus();
                isValid = false;
            }

            if (!InputValidator.isFilled(nameField.getText().toString())){
                nameField.setError(StringTableDecoder.decodeString(2514));
                nameField.requestFocus();
                isValid = false;
            }
            // The format checks below stop at the first failure with return, unlike the checks
            // above, so each tap reports only one of them.
            if (isValid){
                if (idNumberField.getText().toString().trim().length() > 0){
                    // The length is checked only when the ID number has text; 15 or 17 characters
                    // stop the submit.
                    if (idNumberField.getText().toString().trim().length() != 16){
                        idNumberField.setError(StringTableDecoder.decodeString(2515));
                        idNumberField.requestFocus();
                        return;
                    }
                }
                if (secondIdField.getText().toString().trim().length() > 0){
                    if (secondIdField.getText().toString().trim().length() != 16){
                        secondIdField.setError(StringTableDecoder.decodeString(2516));
                        secondIdField.requestFocus();
                        return;
                    }
                }if (persType == 0){
                    NoticeDialog alertErrorDialog = new NoticeDialog(this);
                    alertErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertErrorDialog.show();
                    alertErrorDialog.titleText.setText(StringTableDecoder.decodeString(2517));
                    alertErrorDialog.messageText.setText(StringTableDecoder.decodeString(2518));
                }else {
                    if (idNumberField.getText().toString().trim().length()> 0){
                        // Length is 16 here, so substring(6, 8) is in range and reads the seventh
                        // and eighth characters; for 3201014507900001 that is 45, above 40, which
                        // picks the first string, while 15 would pick the second. Non-digit
                        // characters there make Integer.valueOf throw.
                        int dayOfMonth = Integer.valueOf(idNumberField.getText().toString().trim().substring(6, 8)).intValue();
                        if (dayOfMonth > 40){
                            genderText = StringTableDecoder.decodeString(2519);
                        }else {
                            genderText = StringTableDecoder.decodeString(2520);
                        }
                    }

                    // The device id is sent twice: once as the first request parameter and once
                    // inside the personal JSON.
                    String deviceId = AppUtils2.deviceId(this);
                    JSONObject personalDtl = new JSONObject();
                    JSONObject addressDtl = new JSONObject();
                    try {
                        personalDtl.put(StringTableDecoder.decodeString(2521), deviceId);
                        personalDtl.put(StringTableDecoder.decodeString(2522), pinField.getText().toString().trim());
                        personalDtl.put(StringTableDecoder.decodeString(2523), persType);
                        personalDtl.put(StringTableDecoder.decodeString(2524), usernameField.getText().toString().trim());
                        // JSONObject.put with a null value removes the key, so each optional entry
                        // here and below is absent from the JSON when it is empty.
                        personalDtl.put(StringTableDecoder.decodeString(2525), !InputValidator.isFilled(taxNumberField.getText().toString()) ? null : taxNumberField.getText().toString().trim());
                        // The File objects themselves are stored; getString later turns each one
                        // into its path text.
                        personalDtl.put(StringTableDecoder.decodeString(2526), this.idPhotoFile == null ? null : this.idPhotoFile);
                        personalDtl.put(StringTableDecoder.decodeString(2527), this.cardPhotoFile == null ? null : this.cardPhotoFile);
                        personalDtl.put(StringTableDecoder.decodeString(2528), this.signaturePhotoFile == null ? null : this.signaturePhotoFile);

                        addressDtl.put(StringTableDecoder.decodeString(2529), nameField.getText().toString().trim());
                        addressDtl.put(StringTableDecoder.decodeString(2530), emailField.getText().toString().trim());
                        addressDtl.put(StringTableDecoder.decodeString(2531), phoneField.getText().toString().trim());
                        addressDtl.put(StringTableDecoder.decodeString(2532), birthDateText);
                        addressDtl.put(StringTableDecoder.decodeString(2533), !InputValidator.isFilled(idNumberField.getText().toString()) ? null : idNumberField.getText().toString().trim());
                        addressDtl.put(StringTableDecoder.decodeString(2534), !InputValidator.isFilled(npwpField.getText().toString()) ? null : npwpField.getText().toString().trim());
                        addressDtl.put(StringTableDecoder.decodeString(2535), !InputValidator.isFilled(religionSpinner.getSelectedItem().toString()) ? null : religionSpinner.getSelectedItem().toString());
                        addressDtl.put(StringTableDecoder.decodeString(2536), !InputValidator.isFilled(bloodTypeSpinner.getSelectedItem().toString()) ? null : bloodTypeSpinner.getSelectedItem().toString());
                        addressDtl.put(StringTableDecoder.decodeString(2537), !InputValidator.isFilled(maritalSpinner.getSelectedItem().toString()) ? null : maritalSpinner.getSelectedItem().toString());
                        addressDtl.put(StringTableDecoder.decodeString(2538), !InputValidator.isFilled(citizenshipSpinner.getSelectedItem().toString()) ? null : citizenshipSpinner.getSelectedItem().toString());
                        addressDtl.put(StringTableDecoder.decodeString(2539), !InputValidator.isFilled(birthDateField.getText().toString()) ? null : birthDateField.getText().toString().trim());
                        addressDtl.put(StringTableDecoder.decodeString(2540), !InputValidator.isFilled(motherNameField.getText().toString()) ? null : motherNameField.getText().toString().trim());
                        addressDtl.put(StringTableDecoder.decodeString(2541), !InputValidator.isFilled(spouseNameField.getText().toString()) ? null : spouseNameField.getText().toString().trim());
                        addressDtl.put(StringTableDecoder.decodeString(2542), !InputValidator.isFilled(genderText) ? null : genderText);
                        addressDtl.put(StringTableDecoder.decodeString(2543), !InputValidator.isFilled(secondIdField.getText().toString()) ? null : secondIdField.getText().toString().trim());
                        addressDtl.put(StringTableDecoder.decodeString(2544), !InputValidator.isFilled(postalCodeField.getText().toString()) ? null : postalCodeField.getText().toString().trim());
                        addressDtl.put(StringTableDecoder.decodeString(2545), !InputValidator.isFilled(genderSpinner.getSelectedItem().toString()) ? null : genderSpinner.getSelectedItem().toString());
                        addressDtl.put(StringTableDecoder.decodeString(2546), !InputValidator.isFilled(idTypeSpinner.getSelectedItem().toString()) ? null : idTypeSpinner.getSelectedItem().toString());
                        addressDtl.put(StringTableDecoder.decodeString(2547), !InputValidator.isFilled(educationSpinner.getSelectedItem().toString()) ? null : educationSpinner.getSelectedItem().toString());
                        addressDtl.put(StringTableDecoder.decodeString(2548), !InputValidator.isFilled(jobSpinner.getSelectedItem().toString()) ? null : jobSpinner.getSelectedItem().toString());
                        addressDtl.put(StringTableDecoder.decodeString(2549), !InputValidator.isFilled(expiryDateField.getText().toString()) ? null : expiryDateField.getText().toString().trim());
                        // This entry always carries the same fixed string.
                        addressDtl.put(StringTableDecoder.decodeString(2550),StringTableDecoder.decodeString(2551));
                        addressDtl.put(StringTableDecoder.decodeString(2552),!InputValidator.isFilled(referralCode) ? null : referralCode);
                        addressDtl.put(StringTableDecoder.decodeString(2553),InputValidator.isFilled(referralNote) ? referralNote : null);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    // Request parameters: the personal fields one by one, the details as one JSON string
                    LinkedHashMap<String, Object> params = new LinkedHashMap();
                    params.put(StringTableDecoder.decodeString(2554), deviceId);
                    // LinkedHashMap keeps insertion order, so the device id comes first and the
                    // details string last; a personal key equal to an earlier key would replace
                    // its value but keep its first position.
                    Iterator it = personalDtl.keys();
                    while (it.hasNext()) {
                        String n = (String) it.next();
                        try {
                            // getString coerces values that are not strings, so persType is sent
                            // as decimal text and each photo as its file path.
                            params.put(n, personalDtl.getString(n));
                            Log.i(StringTableDecoder.decodeString(2555), StringTableDecoder.decodeString(2556) + n);
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }
                    }
                    params.put(StringTableDecoder.decodeString(2558), addressDtl.toString());
                    Log.i(StringTableDecoder.decodeString(2559), StringTableDecoder.decodeString(2560)+ addressDtl.toString());
                    // Kept for onResult, which forwards both strings to the follow-up screen after
                    // a successful response.
                    personalJson = personalDtl.toString();
                    detailJson = addressDtl.toString();
                    // pendingRequest must be 0 before the task runs so that onResult opens
                    // csmaDSAa instead of treating the reply as a list.
                    pendingRequest = 0;
                    testTask = new RegisterTask(this, this, params);
                    // The URL is the ServerConfig apiHost with a path appended, passed through
                    // AppUtils2.identity; the response arrives in onResult.
                    testTask.execute(AppUtils2.identity(new ServerConfig().apiHost+ StringTableDecoder.decodeString(2561)));
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled. Its button clears the task, restarts at LoginActivity and
     * finishes this form.
     */
    private void showUnsupportedDialog() {
        progIndicator = new NoticeDialog(this);
        progIndicator.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progIndicator.show();
        progIndicator.setCanceledOnTouchOutside(false);
        progIndicator.setCancelable(false);
        progIndicator.titleText.setText(getResources().getString(R.string.fc));
        progIndicator.messageText.setText(StringTableDecoder.decodeString(2579));
        progIndicator.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progIndicator.dismiss();

                Intent myIntent = new Intent(getApplicationContext(), LoginActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
                finish();


            }
        });
    }



    /**
     * Opens the photo source picker at once when all Constants.REQUIRED_PERMISSIONS are already
     * held, and otherwise asks for them with request code 99. requestPermissions does not wait for
     * the user's answer, so the second check succeeds only if the permissions are held by the time
     * it runs.
     */
    private void checkStoragePermission() {

        if (AppUtils.hasPermissions(this, Constants.REQUIRED_PERMISSIONS)) {

            showPhotoSourceDialog();
        } else {
            ActivityCompat.requestPermissions(this, Constants.REQUIRED_PERMISSIONS, 99);

            if (AppUtils.hasPermissions(this, Constants.REQUIRED_PERMISSIONS)) {



                showPhotoSourceDialog();
            }
        }


    }



    /**
     * Two-item list dialog; the tapped position is handled by ChoiceDialogListener, which receives
     * the same items array.
     */
    private void showPhotoSourceDialog() {
        CharSequence[] items = {StringTableDecoder.decodeString(2580), StringTableDecoder.decodeString(2581)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new ChoiceDialogListener(this, items));
        builder.show();

    }

    /**
     * Request code 123 tells onActivityResult to read a Bitmap from the result extras.
     */
    void openCamera() {
        startActivityForResult(new Intent(StringTableDecoder.decodeString(2582)), 123);
    }

    /**
     * Request code 100 tells onActivityResult to load the picked image from its Uri; the chooser
     * lets the user pick which app handles the request.
     */
    void openGallery() {
        Intent pickIntent = new Intent();
        pickIntent.setType(StringTableDecoder.decodeString(2583));
        pickIntent.setAction(StringTableDecoder.decodeString(2584));
        startActivityForResult(Intent.createChooser(pickIntent, StringTableDecoder.decodeString(2585)), 100);
    }

    /**
     * Checks the day and year text and the month from monthIndex, and returns a tag string that
     * onClick maps to field errors. Early returns report the first problem in this order: day
     * empty, day outside 1 to 31, year empty, year outside 1910 to the current year. Only
     * ParseException is caught, so non-numeric day or year text makes Integer.valueOf throw. On
     * the way it assigns birthDateText, which onClick sends later.
     */
    final String validateBirthDate() {
        String validationTag = StringTableDecoder.decodeString(2586);
        final Calendar now = Calendar.getInstance();
        if (!InputValidator.isFilled(this.birthDayField.getText().toString())) {
            return StringTableDecoder.decodeString(2587);
        }
        if (Integer.valueOf(this.birthDayField.getText().toString().trim()).intValue() <= 0 || Integer.valueOf(this.birthDayField.getText().toString().trim()).intValue() > 31) {
            return StringTableDecoder.decodeString(2588);
        }
        if (!InputValidator.isFilled(this.birthYearField.getText().toString())) {
            return StringTableDecoder.decodeString(2589);
        }
        // now.get(1) reads Calendar.YEAR, so any year after the current one fails; 1909 also
        // fails, while 1910 passes.
        if (Integer.valueOf(this.birthYearField.getText().toString().trim()).intValue() < 1910 || Integer.valueOf(this.birthYearField.getText().toString().trim()).intValue() > now.get(1)) {
            return StringTableDecoder.decodeString(2590);
        }
        final DecimalFormat twoDigits = new DecimalFormat(StringTableDecoder.decodeString(2591));
        // Built from the formatted day, monthIndex + 1 and the raw year text, with separator
        // strings between them; monthIndex 0 becomes month 1.
        this.birthDateText = twoDigits.format(Integer.valueOf(this.birthDayField.getText().toString().trim())) + StringTableDecoder.decodeString(2592) + twoDigits.format(this.monthIndex + 1) + StringTableDecoder.decodeString(2593) + this.birthYearField.getText().toString().trim() + StringTableDecoder.decodeString(2594);
        final SimpleDateFormat dateValidate = new SimpleDateFormat(StringTableDecoder.decodeString(2595));
        try {
            // SimpleDateFormat is lenient by default, so an impossible day, such as 31 in a 30-day
            // month, can still parse by rolling over into the next month.
            final Date date = dateValidate.parse(this.birthDateText);
            final String dateCanon = new SimpleDateFormat(StringTableDecoder.decodeString(2596)).format(date);
            validationTag = StringTableDecoder.decodeString(2597);
            new StringBuilder().append(StringTableDecoder.decodeString(2598)).append(this.monthIndex).append(1).append(StringTableDecoder.decodeString(2599)).append(dateCanon);
            // Reformatting the parsed date and searching for it inside birthDateText shows whether
            // parsing kept the typed values; a rolled-over date produces different text and
            // selects the other tag.
            if (this.birthDateText.contains(dateCanon)) {
                validationTag = StringTableDecoder.decodeString(2600);
            } else {
                validationTag = StringTableDecoder.decodeString(2601);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return StringTableDecoder.decodeString(2602);
        }
        return validationTag;
    }


    /**
     * Callback from RegisterTask with the response body as its first argument. When
     * AppUtils2.handleResponseAlt returns false, nothing else happens here. Otherwise
     * pendingRequest picks the next step, and any follow-up screen is started with request code 1
     * so that its answer returns to onActivityResult.
     */
    @Override
    public final void onResult(final Object... array) {
        String responsePayload = (String) array[0];
        Log.i(StringTableDecoder.decodeString(2603), StringTableDecoder.decodeString(2604) + responsePayload);

        if (!AppUtils2.handleResponseAlt(responsePayload, this)) {
            return;
        }
        Intent homeImage = null;
        // 0 follows a registration submit from onClick; both JSON strings go to the next screen
        // under two extra keys.
        if (pendingRequest == 0) {
            homeImage = new Intent(this, csmaDSAa.class);
            homeImage.putExtra(StringTableDecoder.decodeString(2605), personalJson);
            homeImage.putExtra(StringTableDecoder.decodeString(2606), detailJson);
        } else if (pendingRequest == 1) {
            homeImage = new Intent(this, csmaEAa.class);
            homeImage.putExtra(StringTableDecoder.decodeString(2607), personalJson);
            homeImage.putExtra(StringTableDecoder.decodeString(2608), detailJson);
        } else if (pendingRequest >= 10 && pendingRequest <= 17) {
            // The response is a JSON array with the values for a spinner or a text field.
            try {
                ArrayList<String> thelist = new ArrayList<String>();
                JSONArray ja = new JSONArray(responsePayload);
                // Each element is stored in its string form, so numbers or nested objects in the
                // array become their text.
                for (int i = 0, count = ja.length(); i < count; i++) {
                    thelist.add(ja.get(i).toString());
                }
                // Codes 10 to 12 and 14 to 16 each give one spinner a new adapter, so its
                // selection starts over on the new list. Codes 13 and 17 write the first element
                // into the expiry or birth date field, and an empty array there makes ja.get(0)
                // throw JSONException, which is logged below.
                if (pendingRequest == 10) {
                    Spinner usrCard = genderSpinner;
                    TextArrayAdapter adapter = new TextArrayAdapter(this, thelist.toArray(new String[0]));
                    usrCard.setAdapter(adapter);
                } else if (pendingRequest == 11) {
                    Spinner usrCard = educationSpinner;
                    TextArrayAdapter adapter = new TextArrayAdapter(this, thelist.toArray(new String[0]));
                    usrCard.setAdapter(adapter);
                } else if (pendingRequest == 12) {
                    Spinner usrCard = jobSpinner;
                    TextArrayAdapter adapter = new TextArrayAdapter(this, thelist.toArray(new String[0]));
                    usrCard.setAdapter(adapter);
                } else if (pendingRequest == 13) {
                    ((EditText) this.expiryDateField).setText(ja.get(0).toString());
                } else if (pendingRequest == 14) {
                    Spinner usrCard = religionSpinner;
                    TextArrayAdapter adapter = new TextArrayAdapter(this, thelist.toArray(new String[0]));
                    usrCard.setAdapter(adapter);
                } else if (pendingRequest == 15) {
                    Spinner usrCard = maritalSpinner;
                    TextArrayAdapter adapter = new TextArrayAdapter(this, thelist.toArray(new String[0]));
                    usrCard.setAdapter(adapter);
                } else if (pendingRequest == 16) {
                    Spinner usrCard = citizenshipSpinner;
                    TextArrayAdapter adapter = new TextArrayAdapter(this, thelist.toArray(new String[0]));
                    usrCard.setAdapter(adapter);
                } else if (pendingRequest == 17) {
                    ((EditText) this.birthDateField).setText(ja.get(0).toString());
                }

            } catch (JSONException ex) {
                // A malformed list is only logged, and the spinners keep their earlier adapters.
                Log.e(StringTableDecoder.decodeString(2609), StringTableDecoder.decodeString(2610), ex);
            }
        }
        // Only codes 0 and 1 create an intent; list responses stay on this screen.
        if(homeImage != null) {
            startActivityForResult(homeImage, 1);
        }

    }

    /**
     * Shows each string in text view vd of layout gt, for both the closed spinner and its
     * drop-down. A new row is inflated on every call and convertView is not reused. items is the
     * same array passed to the superclass, so getCount and items[position] stay in step.
     */
    public final class TextArrayAdapter extends ArrayAdapter<String>
    {
        private String[] items;

        public TextArrayAdapter(final Context context, final String[] objects) {
            super(context, R.layout.gt, objects);
            this.items = objects;
        }

        @Override
        public final View getView(final int position, final View convertView, final ViewGroup parent) {
            return this.createItemView(position, parent);
        }

        @Override
        public final View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            return this.createItemView(position, parent);
        }

        /**
         * Inflates with attachToRoot false so that the parent adds the row itself, as adapters
         * must.
         */
        public final View createItemView(final int position, final ViewGroup parent) {
            final View listItem = csmaDSA.this.getLayoutInflater().inflate(R.layout.gt, parent, false);
            final TextView titleText = (TextView)listItem.findViewById(R.id.vd);
            titleText.setText(this.items[position]);
            return listItem;
        }
    }

    /**
     * Works like TextArrayAdapter but treats entry 0 as a hint: the closed spinner can still show
     * it, while the drop-down list hides it.
     */
    public final class HintArrayAdapter extends ArrayAdapter<String>
    {
        private String[] items;

        public HintArrayAdapter(final Context context, final String[] objects) {
            super(context, R.layout.gt, objects);
            this.items = objects;
        }

        @Override
        public final View getView(final int position, final View convertView, final ViewGroup parent) {
            final View listItem = csmaDSA.this.getLayoutInflater().inflate(R.layout.gt, parent, false);
            final TextView titleText = (TextView)listItem.findViewById(R.id.vd);
            titleText.setText(this.items[position]);
            return listItem;
        }

        @Override
        public final View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            final View listItem = csmaDSA.this.getLayoutInflater().inflate(R.layout.gt, parent, false);
            final TextView titleText = (TextView)listItem.findViewById(R.id.vd);
            titleText.setText(this.items[position]);
            // The first entry is a hint and is hidden from the drop-down list
            if (position == 0) {
                // The row and its text are both made GONE with zero height so that the hidden
                // first entry takes no space in the open list.
                listItem.setMinimumHeight(0);
                listItem.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                titleText.setHeight(0);
            }
            return listItem;
        }
    }
}
