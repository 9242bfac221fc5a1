package app.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.renlara.mb.R;
import com.renlara.mb.component.TransferDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.Constants;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Personal data form, written from its helpers (ids 2028 to 2088; its own block follows). Three
 * lookup chains fill its spinners when a spinner picks an entry: the address (requests 10 to 13),
 * the second address shown when "other" is ticked (18 to 21) and the third chain (14 to 17); the
 * last request of each chain fills one text field. The ID number sets the title from its birth
 * digits; the ID photo comes from CameraActivity2. Sending it (request 1) uploads the data with
 * the photo and hands RESULT_OK back.
 */
public class PersonalFormActivity extends BaseActivity implements View.OnClickListener, Callback<Object> {

    /** 10 to 21: the lookup whose reply comes next; 1: the form being sent. */
    int requestType;
    EditText nikField, dateField, cityOtherField, occupationOtherField;
    EditText postalField, extraPostalField, otherPostalField;
    TextView photoStatus;
    Spinner titleSpinner;
    ArrayAdapter<String> titleAdapter;
    Spinner genderSpinner, religionSpinner, bloodSpinner, incomeSpinner;
    Spinner dayBirthSpinner, monthBirthSpinner, yearBirthSpinner, extraYearSpinner;
    Spinner genderOtherSpinner, relationSpinner, dayExtraSpinner, yearExtraSpinner;
    CheckBox resetCheckBox, otherCheckBox;
    LinearLayout extraLayout;
    String[] maritalOptions;
    /** Set by the two type spinners and the two occupation spinners; the last choice counts. */
    String cityName, fallbackValue, extraNote;
    /** The photo kind handed to CameraActivity2. */
    String photoType;
    /** The birth date as typed (dd-MM-yyyy) once it reads as a date, else null. */
    String birthDateText;
    int birthMonthIndex, selectedCategory;
    private File idPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_form);
        nikField = (EditText) findViewById(R.id.pf_nik);
        nikField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        nikField.addTextChangedListener(new IdInputTextWatcher(this));
        dateField = (EditText) findViewById(R.id.pf_date);
        cityOtherField = (EditText) findViewById(R.id.pf_city_other);
        occupationOtherField = (EditText) findViewById(R.id.pf_occupation_other);
        occupationOtherField.setFilters(new InputFilter[]{new ToggleCharFilter(this)});
        postalField = readOnly(R.id.pf_postal);
        extraPostalField = readOnly(R.id.pf_extra_postal);
        otherPostalField = readOnly(R.id.pf_other_postal);
        photoStatus = (TextView) findViewById(R.id.pf_photo);
        photoStatus.setOnClickListener(this);

        titleAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.t));
        titleSpinner = (Spinner) findViewById(R.id.pf_title);
        titleSpinner.setAdapter(titleAdapter);
        choice(R.id.pf_month, Constants.MONTH_NAMES).setOnItemSelectedListener(new PositionSpinnerListener(this));
        choice(R.id.pf_category, getResources().getStringArray(R.array.b))
                .setOnItemSelectedListener(new SpinnerPositionListener(this));
        maritalOptions = getResources().getStringArray(R.array.c);
        choice(R.id.pf_marital, maritalOptions).setOnItemSelectedListener(new ItemValueSelectListener(this));
        choice(R.id.pf_type, getResources().getStringArray(R.array.d)).setOnItemSelectedListener(new TypeSpinnerListener(this));
        choice(R.id.pf_type_alt, getResources().getStringArray(R.array.e))
                .setOnItemSelectedListener(new TypeAltSpinnerListener(this));
        choice(R.id.pf_occupation, Constants.OCCUPATIONS).setOnItemSelectedListener(new CodeSplitSelectListener(this));
        choice(R.id.pf_occupation_alt, Constants.OCCUPATIONS)
                .setOnItemSelectedListener(new CodeSplitAltSelectListener(this));

        String[] first = getResources().getStringArray(R.array.j);
        genderSpinner = choice(R.id.pf_gender, first);
        genderSpinner.setOnItemSelectedListener(new GenderQueryListener(this));
        religionSpinner = choice(R.id.pf_religion, null);
        religionSpinner.setOnItemSelectedListener(new GenderReligionQueryListener(this));
        bloodSpinner = choice(R.id.pf_blood, null);
        bloodSpinner.setOnItemSelectedListener(new GenderReligionBloodQueryListener(this));
        incomeSpinner = choice(R.id.pf_income, null);
        incomeSpinner.setOnItemSelectedListener(new GenderReligionBloodIncomeQueryListener(this));

        dayBirthSpinner = choice(R.id.pf_day_birth, first);
        dayBirthSpinner.setOnItemSelectedListener(new DayBirthQueryListener(this));
        monthBirthSpinner = choice(R.id.pf_month_birth, null);
        monthBirthSpinner.setOnItemSelectedListener(new DayMonthBirthQueryListener(this));
        yearBirthSpinner = choice(R.id.pf_year_birth, null);
        yearBirthSpinner.setOnItemSelectedListener(new FullBirthDateQueryListener(this));
        extraYearSpinner = choice(R.id.pf_extra_year, null);
        extraYearSpinner.setOnItemSelectedListener(new BirthDateExtraYearQueryListener(this));

        genderOtherSpinner = choice(R.id.pf_gender_other, first);
        genderOtherSpinner.setOnItemSelectedListener(new GenderOtherQueryListener(this));
        relationSpinner = choice(R.id.pf_relation, null);
        relationSpinner.setOnItemSelectedListener(new GenderOtherRelationQueryListener(this));
        dayExtraSpinner = choice(R.id.pf_day_extra, null);
        dayExtraSpinner.setOnItemSelectedListener(new GenderOtherRelationDayQueryListener(this));
        yearExtraSpinner = choice(R.id.pf_year_extra, null);
        yearExtraSpinner.setOnItemSelectedListener(new GenderOtherRelationDayYearQueryListener(this));

        // "Same address" and "other address" stay opposite; the second address shows with "other".
        resetCheckBox = (CheckBox) findViewById(R.id.pf_same);
        otherCheckBox = (CheckBox) findViewById(R.id.pf_other);
        extraLayout = (LinearLayout) findViewById(R.id.pf_extra_layout);
        resetCheckBox.setOnClickListener(new ToggleFirstClickListener(this));
        otherCheckBox.setOnClickListener(new ToggleSecondClickListener(this));
        findViewById(R.id.pf_same_label).setOnClickListener(new ToggleBothClickListener(this));
        findViewById(R.id.pf_other_label).setOnClickListener(new ToggleOtherClickListener(this));
        findViewById(R.id.submit).setOnClickListener(this);
    }

    /** A spinner over the given entries; null gives one blank entry (the list is not loaded yet). */
    private Spinner choice(int id, String[] items) {
        Spinner spinner = (Spinner) findViewById(id);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                items == null ? new String[]{""} : items));
        return spinner;
    }

    private EditText readOnly(int id) {
        EditText field = (EditText) findViewById(id);
        field.setKeyListener(null);
        return field;
    }

    /** Reads the birth date field: the first answer when it is a date (dd-MM-yyyy), else the second. */
    String validateBirthDate() {
        String text = dateField.getText().toString().trim();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        format.setLenient(false);
        try {
            format.parse(text);
            birthDateText = text.length() == 10 ? text : null;
        } catch (ParseException e) {
            birthDateText = null;
        }
        return birthDateText != null ? StringTableDecoder.decodeString(2089) : StringTableDecoder.decodeString(2090);
    }

    /** Camera and storage are granted: the photo guide, whose button opens CameraActivity2 (reply under 10). */
    void requestStoragePermissions() {
        TransferDialog guide = new TransferDialog(this);
        guide.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        guide.show();
        guide.firstText.setText(getString(R.string.reg_photo));
        if (photoType.equalsIgnoreCase(StringTableDecoder.decodeString(2091))) {
            guide.closeButton.setOnClickListener(new DialogLaunchClickListener(this, guide));
        } else {
            guide.closeButton.setOnClickListener(new DialogLaunchAltClickListener(this, guide));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pf_photo) {
            photoType = StringTableDecoder.decodeString(2092);
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionsListener(this)).check();
            return;
        }
        boolean isValid = true;
        if (nikField.getText().toString().trim().length() != 16) {
            nikField.setError(getString(R.string.reg_card_number_error));
            isValid = false;
        }
        validateBirthDate();
        if (birthDateText == null) {
            dateField.setError(getString(R.string.reg_required_error));
            isValid = false;
        }
        EditText[] required = {cityOtherField, occupationOtherField};
        for (EditText field : required) {
            if (!InputValidator.isFilled(field.getText().toString())) {
                field.setError(getString(R.string.reg_required_error));
                isValid = false;
            }
        }
        if (idPhotoFile == null) {
            photoStatus.setError(getString(R.string.reg_required_error));
            isValid = false;
        }
        if (isValid) {
            sendForm();
        }
    }

    private void sendForm() {
        requestType = 1;
        boolean other = otherCheckBox.isChecked();
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put(StringTableDecoder.decodeString(2093), AppUtils2.deviceId(this));
        params.put(StringTableDecoder.decodeString(2094), nikField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(2095), titleSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(2096), birthDateText);
        params.put(StringTableDecoder.decodeString(2097), String.valueOf(birthMonthIndex + 1));
        params.put(StringTableDecoder.decodeString(2098), String.valueOf(selectedCategory));
        params.put(StringTableDecoder.decodeString(2099), extraNote);
        params.put(StringTableDecoder.decodeString(2100), cityName);
        params.put(StringTableDecoder.decodeString(2101), fallbackValue);
        params.put(StringTableDecoder.decodeString(2102), occupationOtherField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(2103), cityOtherField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(2104), genderSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(2105), religionSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(2106), bloodSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(2107), incomeSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(2108), postalField.getText().toString().trim());
        // The second address goes only when "other" is ticked; otherwise the first one stands for it.
        params.put(StringTableDecoder.decodeString(2109), String.valueOf(other));
        if (other) {
            params.put(StringTableDecoder.decodeString(2110), dayBirthSpinner.getSelectedItem().toString());
            params.put(StringTableDecoder.decodeString(2111), monthBirthSpinner.getSelectedItem().toString());
            params.put(StringTableDecoder.decodeString(2112), yearBirthSpinner.getSelectedItem().toString());
            params.put(StringTableDecoder.decodeString(2113), extraYearSpinner.getSelectedItem().toString());
            params.put(StringTableDecoder.decodeString(2114), extraPostalField.getText().toString().trim());
        }
        params.put(StringTableDecoder.decodeString(2115), genderOtherSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(2116), relationSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(2117), dayExtraSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(2118), yearExtraSpinner.getSelectedItem().toString());
        params.put(StringTableDecoder.decodeString(2119), otherPostalField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(2120), idPhotoFile);
        new RegisterTask(this, this, params).execute(AppUtils2.identity(new ServerConfig().apiHost + StringTableDecoder.decodeString(2121)));
    }

    @Override
    public final void onResult(Object... results) {
        String reply = (String) results[0];
        if (!AppUtils2.handleResponseAlt(reply, this)) {
            return;
        }
        if (requestType == 1) {
            setResult(RESULT_OK, new Intent().putExtra(StringTableDecoder.decodeString(2122), reply));
            finish();
            return;
        }
        try {
            JSONArray list = new JSONArray(reply);
            String[] items = new String[list.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = list.get(i).toString();
            }
            // 13, 17 and 21 end their chain with one value; the others fill the chain's next spinner.
            Spinner[] next = {religionSpinner, bloodSpinner, incomeSpinner, null,
                    relationSpinner, dayExtraSpinner, yearExtraSpinner, null,
                    monthBirthSpinner, yearBirthSpinner, extraYearSpinner};
            if (requestType == 13) {
                postalField.setText(list.get(0).toString());
            } else if (requestType == 17) {
                otherPostalField.setText(list.get(0).toString());
            } else if (requestType == 21) {
                extraPostalField.setText(list.get(0).toString());
            } else if (requestType >= 10 && requestType <= 20) {
                next[requestType - 10].setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 10 is CameraActivity2's answer: the photo's file name in the app's Pictures folder. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 10 || resultCode != RESULT_OK || data == null) {
            return;
        }
        String name = data.getStringExtra(StringTableDecoder.decodeString(9387));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + getString(R.string.ai) + File.separator + getString(R.string.iv), String.valueOf(name));
        if (file.exists()) {
            idPhotoFile = file;
            photoStatus.setText(file.getName());
            photoStatus.setError(null);
        }
    }
}
