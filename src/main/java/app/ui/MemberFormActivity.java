package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.InputDialog;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Member data form: ID card data, parents, spouse, address and an ID photo. Sending it (mode 1)
 * uploads the data with the photo; the server then asks for a code, entered in successDialog and
 * sent as mode 2. An accepted code ends the form with a notice whose button goes back.
 */
public class MemberFormActivity extends BaseActivity implements View.OnClickListener, Callback<Object> {

    /** The code dialog, shared with its two button listeners. */
    static InputDialog successDialog;

    EditText idNumberField, fatherNameField, motherNameField, spouseNameField, addressField, districtField;
    Spinner idTypeSpinner;
    ArrayAdapter<String> idTypeAdapter;
    TextView idPhotoNameView;
    String typeCode, religionCode, countryCode;
    String[] jobItems, regionCodes;
    /** Zero-based month of birth. */
    int monthIndex;
    private File idPhotoFile;
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_form);
        CharWhitelistFilter names = new CharWhitelistFilter(this);
        idNumberField = (EditText) findViewById(R.id.member_id_number);
        idNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        idNumberField.addTextChangedListener(new CodeTextWatcher(this));
        fatherNameField = nameField(R.id.member_father, names);
        motherNameField = nameField(R.id.member_mother, names);
        spouseNameField = nameField(R.id.member_spouse, names);
        addressField = (EditText) findViewById(R.id.member_address);
        districtField = (EditText) findViewById(R.id.member_district);
        idTypeSpinner = (Spinner) findViewById(R.id.member_id_type);
        idTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.t));
        idTypeSpinner.setAdapter(idTypeAdapter);
        idTypeSpinner.setOnItemSelectedListener(new TypeSelectListener3(this));
        Spinner month = (Spinner) findViewById(R.id.member_month);
        month.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.k)));
        month.setOnItemSelectedListener(new PositionSelectListener2(this));
        jobItems = getResources().getStringArray(R.array.j);
        Spinner job = (Spinner) findViewById(R.id.member_job);
        job.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, jobItems));
        job.setOnItemSelectedListener(new StringArraySelectListener(this));
        regionCodes = getResources().getStringArray(R.array.j);
        Spinner country = (Spinner) findViewById(R.id.member_country);
        country.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, regionCodes));
        country.setOnItemSelectedListener(new PairArraySelectListener(this));
        idPhotoNameView = (TextView) findViewById(R.id.member_photo);
        idPhotoNameView.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    private EditText nameField(int id, InputFilter filter) {
        EditText field = (EditText) findViewById(id);
        field.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
        return field;
    }

    static void openCamera(MemberFormActivity owner) {
        owner.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 123);
    }

    static void openGallery(MemberFormActivity owner) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        owner.startActivityForResult(Intent.createChooser(intent, null), 100);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.member_photo) {
            CharSequence[] items = {StringTableDecoder.decodeString(411), StringTableDecoder.decodeString(412)};
            new AlertDialog.Builder(this).setItems(items, new DialogChoiceListener(this, items)).show();
            return;
        }
        boolean isValid = true;
        if (idNumberField.getText().toString().trim().length() != 16) {
            idNumberField.setError(getString(R.string.reg_card_number_error));
            isValid = false;
        }
        EditText[] required = {motherNameField, addressField, districtField};
        for (EditText field : required) {
            if (!InputValidator.isFilled(field.getText().toString())) {
                field.setError(getString(R.string.reg_required_error));
                isValid = false;
            }
        }
        if (idPhotoFile == null) {
            idPhotoNameView.setError(getString(R.string.reg_required_error));
            isValid = false;
        }
        if (isValid) {
            submitRegistration(1, null);
        }
    }

    /**
     * Mode 1 uploads the form with the photo; mode 2 sends the code the server asked for.
     */
    void submitRegistration(int mode, String code) {
        this.mode = mode;
        String deviceId = AppUtils2.deviceId(this);
        if (mode == 2) {
            new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(414)
                    + deviceId + StringTableDecoder.decodeString(415) + code, 0);
            return;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put(StringTableDecoder.decodeString(416), deviceId);
        params.put(StringTableDecoder.decodeString(417), typeCode);
        params.put(StringTableDecoder.decodeString(418), idNumberField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(419), fatherNameField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(420), motherNameField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(421), spouseNameField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(422), addressField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(423), districtField.getText().toString().trim());
        params.put(StringTableDecoder.decodeString(424), String.valueOf(monthIndex + 1));
        params.put(StringTableDecoder.decodeString(425), religionCode);
        params.put(StringTableDecoder.decodeString(426), countryCode);
        params.put(StringTableDecoder.decodeString(427), idPhotoFile);
        new RegisterTask(this, this, params).execute(AppUtils2.identity(new ServerConfig().apiHost + StringTableDecoder.decodeString(413)));
    }

    @Override
    public final void onResult(Object... results) {
        if (!AppUtils2.handleResponseAlt((String) results[0], this)) {
            return;
        }
        if (mode == 1) {
            successDialog = new InputDialog(this);
            successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            successDialog.show();
            successDialog.setCancelable(false);
            successDialog.titleText.setText(getString(R.string.reg_code));
            successDialog.okButton.setOnClickListener(new ConfirmInputListener(this));
            successDialog.cancelButton.setOnClickListener(new DismissListener(this));
        } else {
            NoticeDialog done = new NoticeDialog(this);
            done.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            done.show();
            done.setCancelable(false);
            done.titleText.setText(getString(R.string.reg_done));
            done.okButton.setOnClickListener(new DismissAndBackListener(this, done));
        }
    }

    /**
     * 123 brings the camera's Bitmap extra, 100 the gallery pick's Uri; the picture is kept as the
     * ID photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || (requestCode != 100 && requestCode != 123)) {
            return;
        }
        Bitmap picture = null;
        try {
            picture = requestCode == 100
                    ? MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData())
                    : (Bitmap) data.getExtras().get("data");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (picture == null) {
            return;
        }
        File file = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        idPhotoFile = file;
        idPhotoNameView.setText(file.getName());
        idPhotoNameView.setError(null);
    }
}
