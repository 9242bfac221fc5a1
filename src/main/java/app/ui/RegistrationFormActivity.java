package app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.renlara.mb.R;
import com.renlara.mb.component.InputDialog;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.TransferDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Account data form opened by RequestDialog/VerifyDialog with the server's reply. Two lookup chains
 * fill its spinners when touched or chosen (requests 10 to 13 for the address, 14 to 17 for the
 * income details); the ID photo comes from CameraActivity2 or the gallery. Sending it (mode 1)
 * uploads the data with the photo; the code the server then asks for is sent as mode 2.
 */
public class RegistrationFormActivity extends BaseActivity implements View.OnClickListener, Callback<Object> {

    /** The code dialog, shared with its two button listeners. */
    static InputDialog resultDialog;

    ScrollView scrollView;
    EditText nikField, addressField, jobDescriptionField, occupationField, districtTextField;
    TextView photoIdStatus;
    Spinner genderSpinner, jobSpinner, occupationSpinner, regencySpinner, districtSpinner;
    Spinner incomeSpinner, sourceSpinner, purposeSpinner, frequencySpinner;
    OptionAdapter genderAdapter;
    CheckBox extraCheck, optOutCheck, infoConsentCheck, infoNotInterestCheck;
    LinearLayout extraLayout, infoConsentLayout;
    String savedRegion, savedJob, savedRegency, savedDistrict, savedIncome, savedSource, savedPurpose, savedFrequency;
    String otherJobText, otherPurposeText, otherFieldText;
    String[] regionCodes, educationOptions;
    /** The photo kind being taken, handed to CameraActivity2. */
    String pickAction;
    /** File name of the ID photo, handed back to the caller when the form ends. */
    String imageLabel;
    /** Zero-based month of birth. */
    int birthMonth;
    /** 10 to 17: the lookup whose reply comes next; 1 and 2: the form's two sending steps. */
    int pendingLookup;
    private File idPhotoFile;

    /** A spinner's list; a list of one blank entry means not loaded yet. */
    public static final class OptionAdapter extends ArrayAdapter<String> {
        public OptionAdapter(Context context, String[] items) {
            super(context, android.R.layout.simple_spinner_item, items);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_form);
        scrollView = (ScrollView) findViewById(R.id.form_scroll);
        InputCharFilter letters = new InputCharFilter(this);
        nikField = (EditText) findViewById(R.id.form_nik);
        nikField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        nikField.addTextChangedListener(new CardNumberTextWatcher(this));
        addressField = (EditText) findViewById(R.id.form_address);
        jobDescriptionField = (EditText) findViewById(R.id.form_job_description);
        jobDescriptionField.setFilters(new InputFilter[]{letters, new InputFilter.LengthFilter(30)});
        occupationField = (EditText) findViewById(R.id.form_postal);
        occupationField.setKeyListener(null);
        districtTextField = (EditText) findViewById(R.id.form_income_note);
        districtTextField.setKeyListener(null);
        photoIdStatus = (TextView) findViewById(R.id.form_photo);
        photoIdStatus.setOnClickListener(this);

        genderAdapter = new OptionAdapter(this, getResources().getStringArray(R.array.t));
        genderSpinner = (Spinner) findViewById(R.id.form_gender);
        genderSpinner.setAdapter(genderAdapter);
        genderSpinner.setOnItemSelectedListener(new TypeSelectListener2(this));
        Spinner month = (Spinner) findViewById(R.id.form_month);
        month.setAdapter(new OptionAdapter(this, getResources().getStringArray(R.array.k)));
        month.setOnItemSelectedListener(new PositionSelectListener(this));
        regionCodes = getResources().getStringArray(R.array.j);
        Spinner purpose = (Spinner) findViewById(R.id.form_other_purpose);
        purpose.setAdapter(new OptionAdapter(this, regionCodes));
        purpose.setOnItemSelectedListener(new ArraySelectListener(this));
        educationOptions = getResources().getStringArray(R.array.j);
        Spinner education = (Spinner) findViewById(R.id.form_education);
        education.setAdapter(new OptionAdapter(this, educationOptions));
        education.setOnItemSelectedListener(new ItemArraySelectListener(this));

        OptionAdapter blank = new OptionAdapter(this, new String[]{""});
        jobSpinner = (Spinner) findViewById(R.id.form_province);
        jobSpinner.setAdapter(new OptionAdapter(this, getResources().getStringArray(R.array.j)));
        jobSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, blank));
        occupationSpinner = lookupSpinner(R.id.form_city, blank);
        occupationSpinner.setOnTouchListener(new DropdownTouchListener(this));
        occupationSpinner.setOnItemSelectedListener(new SecondSpinnerListener(this, blank));
        regencySpinner = lookupSpinner(R.id.form_district, blank);
        regencySpinner.setOnTouchListener(new FirstPairSearchTouchListener(this));
        regencySpinner.setOnItemSelectedListener(new FirstSpinnerSelectListener(this, blank));
        districtSpinner = lookupSpinner(R.id.form_village, blank);
        districtSpinner.setOnTouchListener(new TripleSearchTouchListener(this));
        districtSpinner.setOnItemSelectedListener(new FourthSpinnerSearchSelectListener(this));

        incomeSpinner = (Spinner) findViewById(R.id.form_income);
        incomeSpinner.setAdapter(new OptionAdapter(this, getResources().getStringArray(R.array.j)));
        incomeSpinner.setOnItemSelectedListener(new ResetThreeSpinnersSelectListener(this, blank));
        sourceSpinner = lookupSpinner(R.id.form_source, blank);
        sourceSpinner.setOnTouchListener(new SingleSearchTouchListener(this));
        sourceSpinner.setOnItemSelectedListener(new SecondSpinnerSelectListener(this, blank));
        purposeSpinner = lookupSpinner(R.id.form_purpose, blank);
        purposeSpinner.setOnTouchListener(new SecondPairSearchTouchListener(this));
        purposeSpinner.setOnItemSelectedListener(new ThirdSpinnerSelectListener(this, blank));
        frequencySpinner = lookupSpinner(R.id.form_frequency, blank);
        frequencySpinner.setOnTouchListener(new QuadSearchTouchListener(this));
        frequencySpinner.setOnItemSelectedListener(new FifthSpinnerSearchSelectListener(this));

        extraCheck = (CheckBox) findViewById(R.id.form_extra);
        optOutCheck = (CheckBox) findViewById(R.id.form_opt_out);
        extraLayout = (LinearLayout) findViewById(R.id.form_extra_layout);
        extraCheck.setOnClickListener(new ToggleSecondClickListener2(this));
        optOutCheck.setOnClickListener(new ToggleFirstClickListener2(this));
        findViewById(R.id.form_extra_label).setOnClickListener(new ToggleBothClickListener2(this));
        infoConsentCheck = (CheckBox) findViewById(R.id.form_info_consent);
        infoNotInterestCheck = (CheckBox) findViewById(R.id.form_info_not_interested);
        infoConsentLayout = (LinearLayout) findViewById(R.id.form_info_layout);
        infoNotInterestCheck.setOnClickListener(new CheckboxToggleListener(this));
        findViewById(R.id.submit).setOnClickListener(this);
    }

    private Spinner lookupSpinner(int id, OptionAdapter blank) {
        Spinner spinner = (Spinner) findViewById(id);
        spinner.setAdapter(blank);
        return spinner;
    }

    /** The photo source choice, for the kind that may also come from the gallery. */
    static void openPickerAfterPermission(RegistrationFormActivity activity) {
        CharSequence[] items = {StringTableDecoder.decodeString(94), StringTableDecoder.decodeString(95)};
        new AlertDialog.Builder(activity).setItems(items, new DialogChoiceClickListener(activity, items)).show();
    }

    /** Gallery pick; the Uri comes back under 100. */
    static void handleDialogOption(RegistrationFormActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), 100);
    }

    /**
     * The camera guide: its button opens CameraActivity2 for the current kind (the chooser's kind
     * through the first listener, the other through the second); the photo comes back under 10.
     */
    void launchPickerForAction() {
        TransferDialog guide = new TransferDialog(this);
        guide.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        guide.show();
        guide.firstText.setText(getString(R.string.reg_photo));
        if (pickAction.equalsIgnoreCase(StringTableDecoder.decodeString(96))) {
            guide.closeButton.setOnClickListener(new OpenActivityClickListener2(this, guide));
        } else {
            guide.closeButton.setOnClickListener(new OpenActivitySecondClickListener(this, guide));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.form_photo) {
            pickAction = StringTableDecoder.decodeString(103);
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionsListener2(this)).check();
            return;
        }
        boolean isValid = true;
        if (nikField.getText().toString().trim().length() != 16) {
            nikField.setError(getString(R.string.reg_card_number_error));
            isValid = false;
        }
        EditText[] required = {addressField, jobDescriptionField};
        for (EditText field : required) {
            if (!InputValidator.isFilled(field.getText().toString())) {
                field.setError(getString(R.string.reg_required_error));
                isValid = false;
            }
        }
        if (idPhotoFile == null) {
            photoIdStatus.setError(getString(R.string.reg_required_error));
            isValid = false;
        }
        Spinner[] chosen = {jobSpinner, occupationSpinner, regencySpinner, districtSpinner};
        for (Spinner spinner : chosen) {
            if (isValid && spinner.getSelectedItem().toString().trim().length() == 0) {
                // The first spinner left blank is scrolled into view.
                scrollView.post(new ScrollToSpinnerRunnable(this, spinner));
                isValid = false;
            }
        }
        if (isValid) {
            submitRegistration(1, null);
        }
    }

    /**
     * Mode 1 uploads the form with the photo; mode 2 sends the code the server asked for.
     */
    void submitRegistration(int mode, String code) {
        pendingLookup = mode;
        String deviceId = AppUtils2.deviceId(this);
        if (mode == 2) {
            new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(104)
                    + deviceId + StringTableDecoder.decodeString(105) + code, 0);
            return;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put(StringTableDecoder.decodeString(106), deviceId);
        params.put(StringTableDecoder.decodeString(107), nikField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(108), genderSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(109), otherJobText);
        params.put(StringTableDecoder.decodeString(110), String.valueOf(birthMonth + 1));
        params.put(StringTableDecoder.decodeString(111), addressField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(112), jobSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(113), occupationSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(114), regencySpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(115), districtSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(116), occupationField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(117), jobDescriptionField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(118), incomeSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(119), sourceSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(120), purposeSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(121), frequencySpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(122), districtTextField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(123), otherPurposeText);
        params.put(StringTableDecoder.decodeString(124), otherFieldText);
        params.put(StringTableDecoder.decodeString(125), String.valueOf(!optOutCheck.isChecked()));
        params.put(StringTableDecoder.decodeString(126), String.valueOf(infoConsentCheck.isChecked()));
        params.put(StringTableDecoder.decodeString(127), idPhotoFile);
        new RegisterTask(this, this, params).execute(AppUtils2.identity(new ServerConfig().apiHost + StringTableDecoder.decodeString(128)));
    }

    @Override
    public final void onResult(Object... results) {
        String reply = (String) results[0];
        if (!AppUtils2.handleResponseAlt(reply, this)) {
            return;
        }
        if (pendingLookup == 1) {
            resultDialog = new InputDialog(this);
            resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            resultDialog.show();
            resultDialog.setCancelable(false);
            resultDialog.titleText.setText(getString(R.string.reg_code));
            resultDialog.okButton.setOnClickListener(new DialogSubmitClickListener(this));
            resultDialog.cancelButton.setOnClickListener(new DialogDismissClickListener(this));
            return;
        }
        if (pendingLookup == 2) {
            NoticeDialog done = new NoticeDialog(this);
            done.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            done.show();
            done.setCancelable(false);
            done.titleText.setText(getString(R.string.reg_done));
            done.okButton.setOnClickListener(new ResultFinishClickListener(this, done));
            return;
        }
        try {
            JSONArray list = new JSONArray(reply);
            String[] items = new String[list.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = list.get(i).toString();
            }
            // 13 and 17 end their chain with one value; the others fill the next spinner.
            Spinner[] next = {occupationSpinner, regencySpinner, districtSpinner, null,
                    sourceSpinner, purposeSpinner, frequencySpinner, null};
            if (pendingLookup == 13) {
                occupationField.setText(list.get(0).toString());
            } else if (pendingLookup == 17) {
                districtTextField.setText(list.get(0).toString());
            } else if (pendingLookup >= 10 && pendingLookup <= 16) {
                next[pendingLookup - 10].setAdapter(new OptionAdapter(this, items));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 10 is CameraActivity2's answer (the photo's file name, in the app's Pictures folder), 100 the
     * gallery's Uri.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 10) {
            String name = data.getStringExtra(StringTableDecoder.decodeString(9387));
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + File.separator + getString(R.string.ai) + File.separator + getString(R.string.iv), String.valueOf(name));
            if (file.exists()) {
                keepPhoto(file);
            }
        } else if (requestCode == 100) {
            try {
                Bitmap picture = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                File file = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
                keepPhoto(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void keepPhoto(File file) {
        idPhotoFile = file;
        imageLabel = file.getName();
        photoIdStatus.setText(imageLabel);
        photoIdStatus.setError(null);
    }
}
