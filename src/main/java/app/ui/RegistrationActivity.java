/*
 * Collects a registration form on one screen, checks it, and sends it to a server endpoint. When
 * the reply passes a check, the sent data goes on to ConfirmActivity. onCreate binds the fields
 * and fills the spinners with fixed or placeholder lists. onClick toggles sections, starts photo
 * picks, and on submit runs every field check before building two JSON objects and a request body.
 * The shared field pendingRequestCode tells onResult whether a reply answers the submit (1) or a
 * lookup (10 to 17). Photos return through onActivityResult, are scaled and saved as files, and
 * are attached to the slot named by pendingPhotoTarget, which onClick sets before each pick.
 */
package app.ui;

import static io.codec.StringTableDecoder.decodeString;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.File;
import java.io.FileOutputStream;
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
 * One screen for collecting registration data. Field checks run in onClick, lookups and the submit
 * reply arrive in onResult, and photo and confirmation results arrive in onActivityResult.
 */
public class RegistrationActivity extends BaseActivity
        implements View.OnClickListener, Callback<Object> {

    /**
     * formJson and detailJson hold the text of the last submitted form and detail objects.
     * onResult passes both to ConfirmActivity, so they are written before the submit task is
     * started.
     */
    private String formJson;
    private String detailJson;
    private EditText nameField;
    private EditText phoneField;
    private EditText emailField;
    /**
     * Optional, but at submit it must be empty or exactly 16 characters. Its seventh and eighth
     * characters are parsed as a number to choose birthDateText.
     */
    EditText idNumberField;
    /**
     * Part of the optional identity group: it becomes required as soon as any member of that group
     * is filled.
     */
    EditText idNumberExtraField;
    /**
     * Made read-only in onCreate. Text arrives only from a lookup reply with pendingRequestCode
     * 17, which writes the first array element.
     */
    EditText occupationField;
    EditText incomeField;
    private EditText fatherField;
    /**
     * Optional. At submit it must be empty or exactly 15 characters, or the submit stops there.
     */
    private EditText postalCodeField;
    private EditText motherField;
    private EditText birthPlaceField;
    private EditText taxIdField;
    /**
     * Must be exactly 6 characters after trimming, and equal to passwordConfirmField after
     * trimming.
     */
    private EditText passwordField;
    private EditText passwordConfirmField;
    private EditText fullNameField;
    /**
     * Read by validateBirthDate as an integer from 1 to 31. Text that isn't a number makes
     * Integer.valueOf throw there.
     */
    private EditText birthDayField;
    /**
     * Read by validateBirthDate as an integer from 1910 to the current calendar year.
     */
    private EditText birthYearField;
    private LinearLayout firstPhotoLayout;
    private LinearLayout secondPhotoLayout;
    private LinearLayout extraFieldsToggle;
    private LinearLayout extraFieldsLayout;
    private LinearLayout thirdPhotoLayout;
    /**
     * Starts hidden. In onClick, a tap on the help toggle hides it when it is shown, and opens a
     * confirm dialog when it is hidden.
     */
    LinearLayout helpPanel;
    private LinearLayout helpToggleLayout;
    /**
     * The first photo label also shows the error when the identity group is filled but no first
     * photo exists. onActivityResult clears that error once a first photo is saved.
     */
    private TextView firstPhotoLabel;
    private TextView secondPhotoLabel;
    private TextView thirdPhotoLabel;
    private Spinner regionSpinner;
    private Spinner dayOfBirthSpinner;
    private Spinner monthOfBirthSpinner;
    Spinner salutationSpinner;
    private Spinner monthListSpinner;
    Spinner educationSpinner;
    Spinner occupationSpinner;
    Spinner incomeSpinner;
    Spinner maritalStatusSpinner;
    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner districtSpinner;
    Spinner villageSpinner;
    private String[] dayOptions;
    String[] monthOptions;
    private String[] regionOptions;
    /**
     * Written by validateBirthDate only when the day and year pass their range checks. The submit
     * sends whatever it holds, so it keeps the last date built.
     */
    String birthDateDisplay;
    /**
     * Set at submit from the identity number, and only when that number is non-empty. Otherwise it
     * keeps the value from an earlier submit, or null.
     */
    String birthDateText;
    /**
     * Only read at submit. An empty or null value is passed as null to JSONObject.put, and
     * org.json then leaves that key out.
     */
    String motherNameText;
    String fatherNameText;
    /**
     * Sent in the form object as an int. Until assigned, it is Java's default 0.
     */
    int genderCode;
    /**
     * Month index that validateBirthDate adds 1 to. A zero-based value therefore gives months 1 to
     * 12.
     */
    int currentMonth;
    /**
     * Set by onClick before each photo pick. onActivityResult compares it to choose which photo
     * slot gets the saved file.
     */
    private String pendingPhotoTarget;
    /**
     * Each photo file stays null until a pick succeeds. A null file is sent as null, which drops
     * its key from the form object.
     */
    private File firstPhotoFile;
    private File secondPhotoFile;
    private File thirdPhotoFile;
    private ImageView firstPhotoCheck;
    private ImageView secondPhotoCheck;
    private ImageView thirdPhotoCheck;
    /**
     * The spinner adapters are built on the same String arrays they display. onResult replaces
     * whole adapters rather than editing them.
     */
    ItemArrayAdapter titleAdapter;
    private String[] monthNames;
    private RegisterTask uploadTask;
    private String[] salutationOptions;
    /**
     * Routes the next reply in onResult. 1 means the submit, 10 to 17 mean a lookup, and any other
     * value makes onResult do nothing after its response check.
     */
    int pendingRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first: every findViewById below returns null before
        // setContentView, and the calls on those views would throw.
        setContentView(R.layout.by);
        ((Button) findViewById(R.id.d0)).setOnClickListener(this);
        // One filter instance is shared by the four name-like fields. Each of those fields also
        // gets LengthFilter(30), which caps typed or pasted text at 30 characters.
        PurchaseCharFilter purchaseCharFilter = new PurchaseCharFilter(this);
        nameField = (EditText) this.findViewById(R.id.sb);
        nameField.setFilters(new InputFilter[]{
                purchaseCharFilter,
                new LengthFilter(30)
        });
        phoneField = (EditText) this.findViewById(R.id.te);
        emailField = (EditText) this.findViewById(R.id.gi);
        idNumberField = (EditText) this.findViewById(R.id.n5);
        idNumberExtraField = (EditText) this.findViewById(R.id.aj);
        occupationField = (EditText) this.findViewById(R.id.mu);
        // A null key listener stops keyboard entry, yet setText still works. onResult fills this
        // field from lookup code 17.
        occupationField.setKeyListener(null);
        incomeField = (EditText) this.findViewById(R.id.sh);
        incomeField.setFilters(new InputFilter[]{
                purchaseCharFilter,
                new LengthFilter(30)
        });
        fatherField = (EditText) this.findViewById(R.id.a15);
        fatherField.setFilters(new InputFilter[]{
                purchaseCharFilter,
                new LengthFilter(30)
        });
        postalCodeField = (EditText) this.findViewById(R.id.ty);
        motherField = (EditText) this.findViewById(R.id.am);
        birthPlaceField = (EditText) this.findViewById(R.id.mq);
        // Read-only like occupationField. onResult fills it with the first element of a lookup
        // reply for code 13.
        birthPlaceField.setKeyListener(null);
        taxIdField = (EditText) this.findViewById(R.id.x1);
        passwordField = (EditText) this.findViewById(R.id.vg);
        passwordConfirmField = (EditText) this.findViewById(R.id.a54);
        fullNameField = (EditText) this.findViewById(R.id.l0);
        fullNameField.setFilters(new InputFilter[]{
                purchaseCharFilter,
                new LengthFilter(30)
        });
        birthDayField = (EditText) this.findViewById(R.id.a10);
        birthYearField = (EditText) this.findViewById(R.id.a0t);
        firstPhotoLayout = (LinearLayout) this.findViewById(R.id.hv);
        firstPhotoLayout.setOnClickListener(this);
        secondPhotoLayout = (LinearLayout) this.findViewById(R.id.hs);
        secondPhotoLayout.setOnClickListener(this);
        extraFieldsToggle = (LinearLayout) this.findViewById(R.id.u3);
        extraFieldsToggle.setOnClickListener(this);
        extraFieldsLayout = (LinearLayout) this.findViewById(R.id.f8);
        // The extra section starts hidden. The onClick toggle flips it between GONE and VISIBLE.
        extraFieldsLayout.setVisibility(View.GONE);
        helpPanel = (LinearLayout) this.findViewById(R.id.f_);
        helpPanel.setVisibility(View.GONE);
        helpToggleLayout = (LinearLayout) this.findViewById(R.id.a5b);
        helpToggleLayout.setOnClickListener(this);
        thirdPhotoLayout = ((LinearLayout) this.findViewById(R.id.hx));
        thirdPhotoLayout.setOnClickListener(this);
        firstPhotoLabel = (TextView) this.findViewById(R.id.h5);
        secondPhotoLabel = (TextView) this.findViewById(R.id.hu);
        thirdPhotoLabel = (TextView) this.findViewById(R.id.hy);
        salutationSpinner = (Spinner) this.findViewById(R.id.l7);
        // Three fixed entries. The same array backs titleAdapter, so the spinner shows them in
        // this order.
        salutationOptions = new String[]{
                decodeString(1354),
                decodeString(1355),
                decodeString(1356)
        };
        titleAdapter = new ItemArrayAdapter(this, salutationOptions);
        salutationSpinner.setAdapter(titleAdapter);
        salutationSpinner.setOnItemSelectedListener(new PurchaseModeListener(this));
        dayOfBirthSpinner = (Spinner) this.findViewById(R.id.v8);
        // Six fixed entries for this spinner. Its selection listener receives the activity, so any
        // state it sets lives on these fields.
        dayOptions = new String[]{
                decodeString(1357),
                decodeString(1358),
                decodeString(1359),
                decodeString(1360),
                decodeString(1361),
                decodeString(1362)
        };
        dayOfBirthSpinner.setAdapter(new ItemArrayAdapter(this, dayOptions));
        dayOfBirthSpinner.setOnItemSelectedListener(new PurchaseQuantityListener(this));
        monthOfBirthSpinner = (Spinner) this.findViewById(R.id.a03);
        monthOptions = new String[]{
                decodeString(1363),
                decodeString(1364),
                decodeString(1365),
                decodeString(1366),
                decodeString(1367)
        };
        monthOfBirthSpinner.setAdapter(new ItemArrayAdapter(this, monthOptions));
        monthOfBirthSpinner.setOnItemSelectedListener(new PurchaseAmountListener(this));
        regionSpinner = ((Spinner) this.findViewById(R.id.m4));
        // Sized to match Constants.OCCUPATIONS, so position i in the spinner lines up with entry i
        // of that constant. For example, an entry with text on both sides of the separator
        // contributes only its trimmed second part.
        regionOptions = new String[Constants.OCCUPATIONS.length];
        for (int i = 0; i < Constants.OCCUPATIONS.length; i++) {
            // Every entry in Constants.OCCUPATIONS must contain the separator with text after
            // it. Otherwise regionParts[1] throws, and the activity fails to start.
            String[] regionParts = Constants.OCCUPATIONS[i].split(decodeString(1368));
            regionOptions[i] = regionParts[1].trim();
        }
        regionSpinner.setAdapter(new ItemArrayAdapter(this, regionOptions));
        regionSpinner.setOnItemSelectedListener(new PurchaseCodeListener(this));
        firstPhotoCheck = (ImageView) this.findViewById(R.id.e2);
        secondPhotoCheck = (ImageView) this.findViewById(R.id.e1);
        thirdPhotoCheck = (ImageView) this.findViewById(R.id.e4);
        educationSpinner = (Spinner) this.findViewById(R.id.wd);
        String[] array = this.getResources().getStringArray(R.array.t);
        educationSpinner.setAdapter(new ItemArrayAdapter(this, array));
        educationSpinner.setOnItemSelectedListener(new PurchasePrepaidListener(this));
        occupationSpinner = (Spinner) this.findViewById(R.id.lr);
        String[] array2 = this.getResources().getStringArray(R.array.j);
        occupationSpinner.setAdapter(new ItemArrayAdapter(this, array2));
        occupationSpinner.setOnItemSelectedListener(new PurchaseBundleListener(this));
        incomeSpinner = (Spinner) this.findViewById(R.id.lw);
        // Several spinners start with the same placeholder array. onResult later swaps in
        // server lists for codes 10 to 16.
        String[] array3 = this.getResources().getStringArray(R.array.j);
        incomeSpinner.setAdapter(new ItemArrayAdapter(this, array3));
        incomeSpinner.setOnItemSelectedListener(new PurchaseProductListener(this));
        maritalStatusSpinner = (Spinner) this.findViewById(R.id.m0);
        String[] array4 = this.getResources().getStringArray(R.array.j);
        maritalStatusSpinner.setAdapter(new ItemArrayAdapter(this, array4));
        maritalStatusSpinner.setOnItemSelectedListener(new PurchaseDenomListener(this));
        // Province starts with its own placeholder array, and no code in onResult replaces it.
        // onClick treats its position 0 as unchosen.
        provinceSpinner = (Spinner) this.findViewById(R.id.wb);
        String[] array5 = this.getResources().getStringArray(R.array.t);
        provinceSpinner.setAdapter(new ItemArrayAdapter(this, array5));
        provinceSpinner.setOnItemSelectedListener(new PurchaseRegionListener(this));
        citySpinner = (Spinner) this.findViewById(R.id.lq);
        String[] array6 = this.getResources().getStringArray(R.array.j);
        citySpinner.setAdapter(new ItemArrayAdapter(this, array6));
        citySpinner.setOnItemSelectedListener(new PurchaseZoneListener(this));
        districtSpinner = (Spinner) this.findViewById(R.id.lv);
        String[] array7 = this.getResources().getStringArray(R.array.j);
        districtSpinner.setAdapter(new ItemArrayAdapter(this, array7));
        districtSpinner.setOnItemSelectedListener(new PurchaseBranchListener(this));
        villageSpinner = (Spinner) this.findViewById(R.id.lz);
        String[] array8 = this.getResources().getStringArray(R.array.j);
        villageSpinner.setAdapter(new ItemArrayAdapter(this, array8));
        villageSpinner.setOnItemSelectedListener(new PurchaseAccountListener(this));
        // The watcher gets the activity, so any state it changes is on these fields.
        idNumberField.addTextChangedListener(new PurchaseInputWatcher(this));
        monthListSpinner = (Spinner) this.findViewById(R.id.d7);
        // Twelve fixed entries, one for each position of this spinner.
        monthNames = new String[]{
                decodeString(1369),
                decodeString(1370),
                decodeString(1371),
                decodeString(1372),
                decodeString(1373),
                decodeString(1374),
                decodeString(1375),
                decodeString(1376),
                decodeString(1377),
                decodeString(1378),
                decodeString(1379),
                decodeString(1380)
        };
        monthListSpinner.setAdapter(new ItemArrayAdapter(this, this.monthNames));
        monthListSpinner.setOnItemSelectedListener(new PurchaseSpinnerListener(this));
    }

    // Scales the picture to fit within 800x800 and stores it as a PNG in the app's files directory.
    private File saveScaledBitmap(Bitmap source) {
        // Takes the smaller of the two ratios so both sides fit inside 800, keeping the aspect
        // ratio. For example, 1600x1200 gives min(0.5, 0.667) = 0.5, so the picture becomes
        // 800x600. A 400x200 picture gives min(2, 4) = 2 and is enlarged to 800x400.
        float scale = Math.min(
                800.0F / source.getWidth(),
                800.0F / source.getHeight()
        );
        Bitmap scaled = Bitmap.createScaledBitmap(
                source,
                Math.round(source.getWidth() * scale),
                Math.round(source.getHeight() * scale),
                true
        );
        // The current time in milliseconds makes each saved name distinct unless two saves land in
        // the same millisecond, in which case the later one replaces the earlier file.
        File outputFile = new File(this.getFilesDir(), System.currentTimeMillis() + decodeString(1517));
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality value 80 has no effect on the output.
            scaled.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.e(decodeString(1518), decodeString(1519) + outputFile);
        return outputFile;
    }

    // region - photo & storage

    private void requestStoragePermission() {
        // Below API 19 nothing happens, so a photo tap neither asks for permission nor shows the
        // source dialog.
        if (Build.VERSION.SDK_INT >= 19) {
            if (AppUtils.hasPermissions(this, Constants.STORAGE_PERMISSIONS)) {
                showPhotoSourceDialog();
                return;
            }
            // Request code 99. The call returns at once, and the second check below sees only
            // permissions already granted at that moment.
            ActivityCompat.requestPermissions(this, Constants.STORAGE_PERMISSIONS, 99);
            if (AppUtils.hasPermissions(this, Constants.STORAGE_PERMISSIONS)) {
                showPhotoSourceDialog();
            }
        }
    }

    private void showPhotoSourceDialog() {
        // Two choices. The listener receives the same array, so its positions match the order
        // shown here.
        CharSequence[] options = new CharSequence[]{decodeString(1488), decodeString(1489)};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setItems(options, new PurchaseOptionDialogListener(this, options));
        dialog.show();
    }

    /**
     * Static and given the activity as a parameter, so code outside an instance can start the
     * camera. Request code 123 is the one onActivityResult reads through the result extras.
     */
    static void openCamera(RegistrationActivity activity) {
        activity.startActivityForResult(new Intent(decodeString(1490)), 123);
    }

    /**
     * Request code 100 is the one onActivityResult reads through the returned content URI and
     * MediaStore.
     */
    static void openGallery(RegistrationActivity activity) {
        Intent intent = new Intent();
        intent.setType(decodeString(1491));
        intent.setAction(decodeString(1492));
        activity.startActivityForResult(Intent.createChooser(intent, decodeString(1493)), 100);
    }

    // endregion

    // region - date validation

    final String validateBirthDate() {
        // Returns a message string instead of a flag, and onClick matches that string to choose
        // which field gets an error. The checks run in order: day empty, day outside 1 to 31, year
        // empty, year outside 1910 to the current year, then a parse round trip. The first check
        // that fails decides the result.
        String invalidDateMsg = decodeString(1494);
        Calendar cal = Calendar.getInstance();
        if (!InputValidator.isNotEmpty(this.birthDayField.getText().toString())) {
            invalidDateMsg = decodeString(1495);
        } else if (Integer.valueOf(this.birthDayField.getText().toString().trim()) <= 0
                || Integer.valueOf(this.birthDayField.getText().toString().trim()) > 31) {
            invalidDateMsg = decodeString(1496);
        } else if (!InputValidator.isNotEmpty(this.birthYearField.getText().toString())) {
            invalidDateMsg = decodeString(1497);
        } else if (Integer.valueOf(this.birthYearField.getText().toString().trim()) < 1910
                || Integer.valueOf(this.birthYearField.getText().toString().trim()) > cal.get(Calendar.YEAR)) {
            invalidDateMsg = decodeString(1498);
        } else {
            // Runs only after both numbers pass their ranges. It also stores birthDateDisplay as a
            // side effect, which the submit later sends.
            DecimalFormat df = new DecimalFormat(decodeString(1499));
            this.birthDateDisplay = df.format(Integer.valueOf(this.birthDayField.getText().toString().trim()))
                    + decodeString(1500)
                    + df.format(this.currentMonth + 1)
                    + decodeString(1501)
                    + this.birthYearField.getText().toString().trim()
                    + decodeString(1502);
            // SimpleDateFormat is lenient by default, so an impossible day is moved into the next
            // month instead of failing. The contains check below catches that moved date.
            SimpleDateFormat sdfIn = new SimpleDateFormat(decodeString(1503));
            try {
                // Text that the input pattern can't read throws ParseException. The catch below
                // turns it into its own message.
                Date parsed = sdfIn.parse(this.birthDateDisplay);
                SimpleDateFormat sdfOut = new SimpleDateFormat(decodeString(1504));
                String expected = sdfOut.format(parsed);
                decodeString(1505);
                new StringBuilder()
                        .append(decodeString(1506))
                        .append(this.currentMonth)
                        .append(1)
                        .append(decodeString(1507))
                        .append(expected);
                // A date that rolled over (e.g. day 31 in a shorter month) no longer matches its own formatting.
                if (this.birthDateDisplay.contains(expected)) {
                    // The check uses contains, not equals: the reformatted date only needs to
                    // appear somewhere inside birthDateDisplay.
                    return decodeString(1508);
                }
                return decodeString(1509);
            } catch (ParseException e) {
                e.printStackTrace();
                invalidDateMsg = decodeString(1510);
            }
        }
        return invalidDateMsg;
    }

    // endregion

    // region - host callbacks

    @Override
    public final void onResult(Object... args) {
        // The first argument is cast to String, so any caller must pass the reply text first.
        String response = (String) args[0];
        Log.i(decodeString(1511), decodeString(1512) + response);
        // Nothing below runs unless AppUtils2.handleResponseAlt accepts the reply. A rejected
        // reply leaves every field and spinner as it was.
        if (AppUtils2.handleResponseAlt(response, this)) {
            if (this.pendingRequestCode == 1) {
                // Request code 1 sends the ConfirmActivity result back to this class, where
                // onActivityResult may finish the screen.
                Intent confirmIntent = new Intent(this, ConfirmActivity.class);
                confirmIntent.putExtra(decodeString(1513), this.formJson);
                confirmIntent.putExtra(decodeString(1514), this.detailJson);
                this.startActivityForResult(confirmIntent, 1);
            } else if (this.pendingRequestCode >= 10 && this.pendingRequestCode <= 17) {
                try {
                    ArrayList<String> items = new ArrayList<String>();
                    // A reply that is not a JSON array throws here. The catch only logs, so the
                    // matching spinner or field stays unchanged.
                    JSONArray arr = new JSONArray(response);
                    int size = arr.length();
                    for (int idx = 0; idx < size; idx++) {
                        items.add(arr.get(idx).toString());
                    }
                    String[] itemArray = items.toArray(new String[0]);

                    if (this.pendingRequestCode == 10) {
                        // Setting a new adapter swaps the whole list for this spinner. onClick
                        // then reads its selected item at submit.
                        this.occupationSpinner.setAdapter(new ItemArrayAdapter(this, itemArray));
                    } else if (this.pendingRequestCode == 11) {
                        this.incomeSpinner.setAdapter(new ItemArrayAdapter(this, itemArray));
                    } else if (this.pendingRequestCode == 12) {
                        this.maritalStatusSpinner.setAdapter(new ItemArrayAdapter(this, itemArray));
                    } else if (this.pendingRequestCode == 13) {
                        // Only the first element is used. An empty array makes arr.get(0) throw
                        // JSONException, which is logged like a parse failure.
                        this.birthPlaceField.setText(arr.get(0).toString());
                    } else if (this.pendingRequestCode == 14) {
                        this.citySpinner.setAdapter(new ItemArrayAdapter(this, itemArray));
                    } else if (this.pendingRequestCode == 15) {
                        this.districtSpinner.setAdapter(new ItemArrayAdapter(this, itemArray));
                    } else if (this.pendingRequestCode == 16) {
                        this.villageSpinner.setAdapter(new ItemArrayAdapter(this, itemArray));
                    } else if (this.pendingRequestCode == 17) {
                        // Same single-element rule as code 13, for the read-only occupationField.
                        this.occupationField.setText(arr.get(0).toString());
                    }
                } catch (JSONException ex) {
                    Log.e(decodeString(1515), decodeString(1516), ex);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(decodeString(1473), decodeString(1474) + resultCode + decodeString(1475) + requestCode);
        // A cancelled picker or camera leaves every photo unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100 || requestCode == 123) {
                android.graphics.Bitmap bitmap = null;
                // Gallery results (100) are read through the content resolver. A read failure is
                // printed and leaves bitmap null, which shows the notice dialog below.
                if (requestCode == 100) {
                    try {
                        bitmap = android.provider.MediaStore.Images.Media.getBitmap(
                                this.getApplicationContext().getContentResolver(),
                                data.getData()
                        );
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Camera results (123) carry the bitmap in the extras under a fixed key.
                    Bundle extras = data.getExtras();
                    bitmap = (android.graphics.Bitmap) extras.get(decodeString(1476));
                }
                if (bitmap != null) {
                    // Only one slot matches a given target. A target that matches none drops the
                    // bitmap without saving it.
                    if (this.pendingPhotoTarget.equals(decodeString(1477))) {
                        this.firstPhotoFile = this.saveScaledBitmap(bitmap);
                        this.firstPhotoLabel.setText(this.firstPhotoFile.getName());
                        this.firstPhotoCheck.setVisibility(View.VISIBLE);
                        // Only the first photo clears an error, because the first photo is the
                        // only one onClick requires, and only when the identity group is filled.
                        this.firstPhotoLabel.setError(null);
                    } else if (this.pendingPhotoTarget.equals(decodeString(1478))) {
                        this.secondPhotoFile = this.saveScaledBitmap(bitmap);
                        this.secondPhotoLabel.setText(this.secondPhotoFile.getName());
                        this.secondPhotoCheck.setVisibility(View.VISIBLE);
                    } else if (this.pendingPhotoTarget.equals(decodeString(1479))) {
                        this.thirdPhotoFile = this.saveScaledBitmap(bitmap);
                        this.thirdPhotoLabel.setText(this.thirdPhotoFile.getName());
                        this.thirdPhotoCheck.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Shown when no bitmap could be read, so the user sees why no photo slot
                    // changed.
                    NoticeDialog noticeDialog = new NoticeDialog(this);
                    noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    noticeDialog.show();
                    noticeDialog.titleText.setText(decodeString(1480));
                    noticeDialog.messageText.setText(decodeString(1481));
                }
            } else if (requestCode == 1) {
                Log.i(decodeString(1482), decodeString(1483) + resultCode + decodeString(1484) + requestCode);
                // The screen finishes only when ConfirmActivity returns a string under the
                // expected key. Otherwise the form stays open for another try.
                if (data != null && data.getExtras() != null
                        && data.getExtras().getString(decodeString(1485)) != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // RESULT_OK plus a fixed extra passes the outcome back to whatever started
                    // this activity.
                    resultIntent.putExtra(decodeString(1486), decodeString(1487));
                    this.setResult(RESULT_OK, resultIntent);
                    this.finish();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.hv) {
            // The target is set before the permission check, so it is already in place when
            // onActivityResult reads it.
            this.pendingPhotoTarget = decodeString(1381);
            this.requestStoragePermission();
        } else if (view.getId() == R.id.hs) {
            this.pendingPhotoTarget = decodeString(1382);
            this.requestStoragePermission();
        } else if (view.getId() == R.id.hx) {
            this.pendingPhotoTarget = decodeString(1383);
            this.requestStoragePermission();
        } else if (view.getId() == R.id.u3) {
            // Pressing the toggle flips the extra section: VISIBLE becomes GONE and anything else
            // becomes VISIBLE.
            if (this.extraFieldsLayout != null) {
                if (this.extraFieldsLayout.getVisibility() == View.VISIBLE) {
                    this.extraFieldsLayout.setVisibility(View.GONE);
                } else {
                    this.extraFieldsLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (view.getId() == R.id.a5b) {
            // While the panel is hidden, a tap opens a confirm dialog instead of showing the
            // panel. Both dialog listeners receive the activity and the dialog, so they can change
            // these views.
            if (this.helpPanel.getVisibility() == View.GONE) {
                ExitConfirmDialog dialog = new ExitConfirmDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(decodeString(1384));
                dialog.messageText.setText(decodeString(1385));
                dialog.confirmButton.setText(decodeString(1386));
                dialog.cancelButton.setText(decodeString(1387));
                dialog.confirmButton.setOnClickListener(new DialogShowFormListener(this, dialog));
                dialog.cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
            } else {
                this.helpPanel.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.d0) {
            // Every check below runs even after one fails, so all errors show together. Each
            // failure calls requestFocus, so focus ends on the last failing check in this order:
            // nameField, checked last, wins whenever it is empty.
            boolean allValid = true;
            if (!InputValidator.isNotEmpty(this.fullNameField.getText().toString())) {
                this.fullNameField.setError(decodeString(1388));
                this.fullNameField.requestFocus();
                allValid = false;
            }
            if (!this.passwordField.getText().toString().trim().equals(this.passwordConfirmField.getText().toString().trim())) {
                this.passwordConfirmField.setError(decodeString(1389));
                this.passwordConfirmField.requestFocus();
                allValid = false;
            }
            // Checks on the same field overwrite each other's error. For example, an empty confirm
            // field first gets the length message, which the empty-field message below then
            // replaces.
            if (this.passwordConfirmField.getText().toString().trim().length() != 6) {
                this.passwordConfirmField.setError(decodeString(1390));
                this.passwordConfirmField.requestFocus();
                allValid = false;
            }
            if (!InputValidator.isNotEmpty(this.passwordConfirmField.getText().toString())) {
                this.passwordConfirmField.setError(decodeString(1391));
                this.passwordConfirmField.requestFocus();
                allValid = false;
            }
            // Exactly 6 characters after trimming. An empty value fails here first, then the check
            // below sets the empty-field message.
            if (this.passwordField.getText().toString().trim().length() != 6) {
                this.passwordField.setError(decodeString(1392));
                this.passwordField.requestFocus();
                allValid = false;
            }
            if (!InputValidator.isNotEmpty(this.passwordField.getText().toString())) {
                this.passwordField.setError(decodeString(1393));
                this.passwordField.requestFocus();
                allValid = false;
            }
            // The identity section is optional, but once any part of it is filled all of it is required.
            boolean kelFieldsEmpty = this.idNumberField.getText().toString().trim().length() <= 0
                    && this.idNumberExtraField.getText().toString().trim().length() <= 0
                    && this.provinceSpinner.getSelectedItemPosition() <= 0
                    && this.citySpinner.getSelectedItemPosition() <= 0
                    && this.districtSpinner.getSelectedItemPosition() <= 0
                    && this.villageSpinner.getSelectedItemPosition() <= 0
                    && this.occupationField.getText().toString().trim().length() <= 0
                    && this.incomeField.getText().toString().trim().length() <= 0
                    && this.firstPhotoFile == null;
            // Clearing the errors matters when a user empties a group that an earlier submit had
            // flagged. Without it, stale errors would stay on screen.
            if (kelFieldsEmpty) {
                this.idNumberField.setError(null);
                this.incomeField.setError(null);
                this.occupationField.setError(null);
                this.idNumberExtraField.setError(null);
                this.firstPhotoLabel.setError(null);
            } else {
                if (!InputValidator.isNotEmpty(this.idNumberField.getText().toString())) {
                    this.idNumberField.setError(decodeString(1394));
                    this.idNumberField.requestFocus();
                    allValid = false;
                }
                if (!InputValidator.isNotEmpty(this.incomeField.getText().toString())) {
                    this.incomeField.setError(decodeString(1395));
                    this.incomeField.requestFocus();
                    allValid = false;
                }
                if (!InputValidator.isNotEmpty(this.occupationField.getText().toString())) {
                    this.occupationField.setError(decodeString(1396));
                    this.occupationField.requestFocus();
                    allValid = false;
                }
                if (!InputValidator.isNotEmpty(this.idNumberExtraField.getText().toString())) {
                    this.idNumberExtraField.setError(decodeString(1397));
                    this.idNumberExtraField.requestFocus();
                    allValid = false;
                }
                if (this.firstPhotoFile == null) {
                    this.firstPhotoLabel.setError(decodeString(1398));
                    this.firstPhotoLabel.requestFocus();
                    allValid = false;
                }
                // The spinner checks run only if every check so far has passed. The else-if chain
                // shows at most one dialog, the first unchosen among province, city, district and
                // village.
                if (allValid) {
                    if (this.provinceSpinner.getSelectedItemPosition() == 0) {
                        NoticeDialog noticeDialog = new NoticeDialog(this);
                        noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        noticeDialog.show();
                        noticeDialog.titleText.setText(decodeString(1399));
                        noticeDialog.messageText.setText(decodeString(1400));
                    } else if (this.citySpinner.getSelectedItemPosition() == 0) {
                        NoticeDialog noticeDialog = new NoticeDialog(this);
                        noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        noticeDialog.show();
                        noticeDialog.titleText.setText(decodeString(1401));
                        noticeDialog.messageText.setText(decodeString(1402));
                    } else if (this.districtSpinner.getSelectedItemPosition() == 0) {
                        NoticeDialog noticeDialog = new NoticeDialog(this);
                        noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        noticeDialog.show();
                        noticeDialog.titleText.setText(decodeString(1403));
                        noticeDialog.messageText.setText(decodeString(1404));
                    } else if (this.villageSpinner.getSelectedItemPosition() == 0) {
                        NoticeDialog noticeDialog = new NoticeDialog(this);
                        noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        noticeDialog.show();
                        noticeDialog.titleText.setText(decodeString(1405));
                        noticeDialog.messageText.setText(decodeString(1406));
                    }
                }
            }
            // The date is checked after the identity group, so a date error moves focus to the day
            // or year field over identity errors.
            String dateValidation = this.validateBirthDate();
            // Each possible message from validateBirthDate is compared with a fixed text and
            // routed to the day or year field. The last comparison clears both date errors.
            if (dateValidation.equals(decodeString(1407))) {
                this.birthDayField.setError(decodeString(1408));
                this.birthDayField.requestFocus();
                allValid = false;
            }
            if (dateValidation.equals(decodeString(1409))) {
                this.birthDayField.setError(decodeString(1410));
                this.birthDayField.requestFocus();
                allValid = false;
            }
            if (dateValidation.equals(decodeString(1411))) {
                this.birthDayField.setError(decodeString(1412));
                this.birthDayField.requestFocus();
                allValid = false;
            }
            if (dateValidation.equals(decodeString(1413))) {
                this.birthYearField.setError(decodeString(1414));
                this.birthYearField.requestFocus();
                allValid = false;
            }
            if (dateValidation.equals(decodeString(1415))) {
                this.birthYearField.setError(decodeString(1416));
                this.birthYearField.requestFocus();
                allValid = false;
            }
            if (dateValidation.equals(decodeString(1417))) {
                this.birthDayField.setError(decodeString(1418));
                this.birthDayField.requestFocus();
                allValid = false;
            }
            if (dateValidation.equals(decodeString(1419))) {
                this.birthDayField.setError(null);
                this.birthYearField.setError(null);
            }
            // The pattern runs only on non-empty text. An empty field is caught by the next check
            // instead.
            if (this.emailField.getText().toString().trim().length() > 0) {
                String email = this.emailField.getText().toString().trim();
                String emailRegex = decodeString(1471);
                Pattern emailPattern = Pattern.compile(emailRegex);
                Matcher emailMatcher = emailPattern.matcher(email);
                if (!emailMatcher.matches()) {
                    this.emailField.setError(decodeString(1420));
                    this.emailField.requestFocus();
                    allValid = false;
                }
            }
            if (!InputValidator.isNotEmpty(this.emailField.getText().toString())) {
                this.emailField.setError(decodeString(1421));
                this.emailField.requestFocus();
                allValid = false;
            }
            // Fewer than 10 characters gets the same message as a pattern mismatch. An empty field
            // then has its error replaced by the empty-field message below.
            if (this.phoneField.getText().toString().trim().length() >= 10) {
                String phone = this.phoneField.getText().toString().trim();
                String phoneRegex = decodeString(1472);
                Pattern phonePattern = Pattern.compile(phoneRegex);
                Matcher phoneMatcher = phonePattern.matcher(phone);
                if (!phoneMatcher.matches()) {
                    this.phoneField.setError(decodeString(1422));
                    this.phoneField.requestFocus();
                    allValid = false;
                }
            } else {
                this.phoneField.setError(decodeString(1422));
                this.phoneField.requestFocus();
                allValid = false;
            }
            if (!InputValidator.isNotEmpty(this.phoneField.getText().toString())) {
                this.phoneField.setError(decodeString(1423));
                this.phoneField.requestFocus();
                allValid = false;
            }
            if (!InputValidator.isNotEmpty(this.nameField.getText().toString())) {
                this.nameField.setError(decodeString(1424));
                this.nameField.requestFocus();
                allValid = false;
            }
            // Nothing is built or sent unless every earlier check left allValid true. The two
            // length checks below return early, so at most one of them shows.
            if (allValid) {
                if (this.idNumberField.getText().toString().trim().length() > 0
                        && this.idNumberField.getText().toString().trim().length() != 16) {
                    this.idNumberField.setError(decodeString(1425));
                    this.idNumberField.requestFocus();
                    return;
                }
                if (this.postalCodeField.getText().toString().trim().length() > 0
                        && this.postalCodeField.getText().toString().trim().length() != 15) {
                    this.postalCodeField.setError(decodeString(1426));
                    this.postalCodeField.requestFocus();
                    return;
                }
                // This is reached only when the number has exactly 16 characters, so substring(6,
                // 8) is always in range. Non-digit characters there make Integer.valueOf throw.
                // For example, characters 7 and 8 of "52" give 52, which is above 40.
                if (this.idNumberField.getText().toString().trim().length() > 0) {
                    // Digits 7-8 of the identity number; values above 40 select the alternative value.
                    int dayDigits = Integer.valueOf(this.idNumberField.getText().toString().trim().substring(6, 8));
                    if (dayDigits > 40) {
                        this.birthDateText = decodeString(1427);
                    } else {
                        this.birthDateText = decodeString(1428);
                    }
                }
                String deviceId = AppUtils2.deviceId(this);
                // Two objects: the form object holds account and photo data, and the detail object
                // holds personal data. Keys whose value is null are left out of each.
                JSONObject jsonForm = new JSONObject();
                JSONObject jsonDetail = new JSONObject();
                try {
                    String noTaxId = null;
                    jsonForm.put(decodeString(1429), deviceId);
                    jsonForm.put(decodeString(1430), this.passwordField.getText().toString().trim());
                    jsonForm.put(decodeString(1431), this.genderCode);
                    jsonForm.put(decodeString(1432), this.fullNameField.getText().toString().trim());
                    jsonForm.put(decodeString(1433),
                            InputValidator.isNotEmpty(this.taxIdField.getText().toString())
                                    ? this.taxIdField.getText().toString().trim() : null);
                    // The File objects themselves go into the form object. When the body is built
                    // below, each one is read back through getString.
                    jsonForm.put(decodeString(1434), this.firstPhotoFile == null ? null : this.firstPhotoFile);
                    jsonForm.put(decodeString(1435), this.secondPhotoFile == null ? null : this.secondPhotoFile);
                    jsonForm.put(decodeString(1436), this.thirdPhotoFile == null ? null : this.thirdPhotoFile);
                    jsonDetail.put(decodeString(1437), this.nameField.getText().toString().trim());
                    jsonDetail.put(decodeString(1438), this.emailField.getText().toString().trim());
                    jsonDetail.put(decodeString(1439), this.phoneField.getText().toString().trim());
                    jsonDetail.put(decodeString(1440), this.birthDateDisplay);
                    jsonDetail.put(decodeString(1441),
                            InputValidator.isNotEmpty(this.idNumberField.getText().toString())
                                    ? this.idNumberField.getText().toString().trim() : null);
                    jsonDetail.put(decodeString(1442),
                            InputValidator.isNotEmpty(this.idNumberExtraField.getText().toString())
                                    ? this.idNumberExtraField.getText().toString().trim() : null);
                    // getSelectedItem reads whatever the current adapter holds, either the
                    // placeholder list or a lookup reply from onResult.
                    jsonDetail.put(decodeString(1443),
                            InputValidator.isNotEmpty(this.citySpinner.getSelectedItem().toString())
                                    ? this.citySpinner.getSelectedItem().toString() : null);
                    jsonDetail.put(decodeString(1444),
                            InputValidator.isNotEmpty(this.provinceSpinner.getSelectedItem().toString())
                                    ? this.provinceSpinner.getSelectedItem().toString() : null);
                    jsonDetail.put(decodeString(1445),
                            InputValidator.isNotEmpty(this.districtSpinner.getSelectedItem().toString())
                                    ? this.districtSpinner.getSelectedItem().toString() : null);
                    jsonDetail.put(decodeString(1446),
                            InputValidator.isNotEmpty(this.villageSpinner.getSelectedItem().toString())
                                    ? this.villageSpinner.getSelectedItem().toString() : null);
                    jsonDetail.put(decodeString(1447),
                            InputValidator.isNotEmpty(this.occupationField.getText().toString())
                                    ? this.occupationField.getText().toString().trim() : null);
                    jsonDetail.put(decodeString(1448),
                            InputValidator.isNotEmpty(this.incomeField.getText().toString())
                                    ? this.incomeField.getText().toString().trim() : null);
                    jsonDetail.put(decodeString(1449),
                            InputValidator.isNotEmpty(this.fatherField.getText().toString())
                                    ? this.fatherField.getText().toString().trim() : null);
                    jsonDetail.put(decodeString(1450),
                            InputValidator.isNotEmpty(this.birthDateText) ? this.birthDateText : null);
                    jsonDetail.put(decodeString(1451),
                            InputValidator.isNotEmpty(this.postalCodeField.getText().toString())
                                    ? this.postalCodeField.getText().toString().trim() : null);
                    jsonDetail.put(decodeString(1452),
                            InputValidator.isNotEmpty(this.motherField.getText().toString())
                                    ? this.motherField.getText().toString().trim() : null);
                    jsonDetail.put(decodeString(1453),
                            InputValidator.isNotEmpty(this.occupationSpinner.getSelectedItem().toString())
                                    ? this.occupationSpinner.getSelectedItem().toString() : null);
                    jsonDetail.put(decodeString(1454),
                            InputValidator.isNotEmpty(this.educationSpinner.getSelectedItem().toString())
                                    ? this.educationSpinner.getSelectedItem().toString() : null);
                    jsonDetail.put(decodeString(1455),
                            InputValidator.isNotEmpty(this.incomeSpinner.getSelectedItem().toString())
                                    ? this.incomeSpinner.getSelectedItem().toString() : null);
                    jsonDetail.put(decodeString(1456),
                            InputValidator.isNotEmpty(this.maritalStatusSpinner.getSelectedItem().toString())
                                    ? this.maritalStatusSpinner.getSelectedItem().toString() : null);
                    jsonDetail.put(decodeString(1457),
                            InputValidator.isNotEmpty(this.birthPlaceField.getText().toString())
                                    ? this.birthPlaceField.getText().toString().trim() : null);
                    jsonDetail.put(decodeString(1458), decodeString(1459));
                    jsonDetail.put(decodeString(1460),
                            InputValidator.isNotEmpty(this.fatherNameText) ? this.fatherNameText : null);
                    jsonDetail.put(decodeString(1461),
                            InputValidator.isNotEmpty(this.motherNameText) ? this.motherNameText : null);
                    jsonDetail.put(decodeString(1462),
                            InputValidator.isNotEmpty(this.taxIdField.getText().toString())
                                    ? this.taxIdField.getText().toString().trim() : noTaxId);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // LinkedHashMap keeps insertion order, so the device id comes first, then the form
                // entries, then the detail text under its key.
                LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
                body.put(decodeString(1463), deviceId);
                Iterator<String> keyIter = jsonForm.keys();
                while (keyIter.hasNext()) {
                    String key = keyIter.next();
                    try {
                        // A value that getString can't read is printed and skipped, so the body
                        // may lack some form entries while the submit goes ahead.
                        body.put(key, jsonForm.getString(key));
                        Log.i(decodeString(1464), decodeString(1465) + key);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                body.put(decodeString(1467), jsonDetail.toString());
                Log.i(decodeString(1468), decodeString(1469) + jsonDetail.toString());
                // Saved before the task starts, because onResult reads both fields when the submit
                // reply arrives.
                this.formJson = jsonForm.toString();
                this.detailJson = jsonDetail.toString();
                // onResult serves this submission and the lookup requests alike. Setting 1
                // here, before execute(), makes the reply open ConfirmActivity.
                this.pendingRequestCode = 1;
                // The activity is passed along with the body. As a Callback<Object>, it is where
                // onResult is defined.
                this.uploadTask = new RegisterTask(this, this, body);
                String basePath = new ServerConfig().apiHost;
                // The endpoint is the configured host plus a fixed path, passed through
                // AppUtils2.identity before use.
                String endpoint = AppUtils2.identity(basePath + decodeString(1470));
                this.uploadTask.execute(endpoint);
            }
        }
    }

    // endregion

    public final class ItemArrayAdapter
            extends android.widget.ArrayAdapter<String> {

        /**
         * Kept next to the array given to super, because createItemView indexes it directly by
         * position.
         */
        private String[] items;

        /**
         * The row layout is given to super as well, though both view methods below inflate rows
         * themselves.
         */
        public ItemArrayAdapter(Context context, String[] items) {
            super(context, R.layout.gt, items);
            this.items = items;
        }

        /**
         * Inflates a new row on every call and never reuses convertView. It uses the outer
         * activity's inflater, which is why this adapter is an inner class.
         */
        public final View createItemView(int position, ViewGroup parent) {
            View rowView = RegistrationActivity.this.getLayoutInflater().inflate(R.layout.gt, parent, false);
            TextView itemText = (TextView) rowView.findViewById(R.id.vd);
            itemText.setText(this.items[position]);
            return rowView;
        }

        @Override
        public final View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, parent);
        }
    }
}
