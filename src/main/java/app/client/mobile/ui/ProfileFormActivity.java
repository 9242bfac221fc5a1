package app.client.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.Callback;
import app.ui.BaseActivity;
import app.ui.RequestTask;
import app.ui.SessionManager;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;
import com.renlara.mb.activity.OtpVerifyActivity;

import io.codec.StringTableDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form screen: validates the entered phone number, 6-digit code and name
 * (up to 50 chars), then sends them with the selected type to the server.
 * On success, navigates to {@link OtpVerifyActivity}.
 */
public class ProfileFormActivity extends BaseActivity implements View.OnClickListener, Callback<Object> {

    private EditText phoneField;
    private EditText codeField;
    private Spinner typeSpinner;
    private String[] typeOptions;
    private EditText nameField;
    /**
     * Appended to the request exactly as stored.
     */
    String selectedType;

    // -------------------------------------------------------------------------
    // Callbacks
    // -------------------------------------------------------------------------

    @Override
    public void onResult(Object... args) {
        // The phone and code are re-read from the fields when the response arrives, so edits made
        // while the request ran are what OtpVerifyActivity receives.
        if (AppUtils2.handleResponseAlt((String) args[0], this)) {
            Intent intent = new Intent(this, OtpVerifyActivity.class);
            intent.putExtra(StringTableDecoder.decodeString(7299), phoneField.getText().toString().trim());
            intent.putExtra(StringTableDecoder.decodeString(7300), codeField.getText().toString().trim());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same forwarding as the list screens: either key present passes a fixed RESULT_OK extra
        // to the caller and closes this screen.
        if (resultCode == RESULT_OK && requestCode == 1) {
            StringTableDecoder.decodeString(7301);
            StringTableDecoder.decodeString(7302);
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(7303)) != null) {
                    Intent goIntent = new Intent();
                    goIntent.putExtra(StringTableDecoder.decodeString(7304), StringTableDecoder.decodeString(7305));
                    setResult(RESULT_OK, goIntent);
                    finish();
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(7306)) != null) {
                    Intent goIntent = new Intent();
                    goIntent.putExtra(StringTableDecoder.decodeString(7307), StringTableDecoder.decodeString(7308));
                    setResult(RESULT_OK, goIntent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without setResult, so the caller receives RESULT_CANCELED. The back button in
        // onClick also comes here.
        finish();
    }

    @Override
    public void onClick(View v) {
        TextView msgText;
        // String table index of the message shown by the shared line after the checks. Every
        // failing branch also assigns msgText.
        int showInfo = 0;
        if (v.getId() == R.id.b5) {
            onBackPressed();
            return;
        }
        if (v.getId() == R.id.d0) {
            // Checks run in order: phone at least 10 characters after trimming, phone matching the
            // pattern, code exactly 6 characters, then name validity. The first failure shows a
            // dialog and nothing is sent.
            if (this.phoneField.getText().toString().trim().length() < 10) {
                NoticeDialog infoDialog = new NoticeDialog(this);
                // ColorDrawable(0) is fully transparent, so only the dialog's own layout is
                // visible.
                infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                infoDialog.show();
                infoDialog.titleText.setText(StringTableDecoder.decodeString(7281));
                msgText = infoDialog.messageText;
                showInfo = 7282;
            } else {
                String num = this.phoneField.getText().toString().trim();
                // matches() requires the whole trimmed number to fit the pattern, not just a part
                // of it.
                Pattern regexp = Pattern.compile(StringTableDecoder.decodeString(7298));
                Matcher m = regexp.matcher(num);
                if (!m.matches()) {
                    NoticeDialog infoDialog2 = new NoticeDialog(this);
                    infoDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    infoDialog2.show();
                    infoDialog2.titleText.setText(StringTableDecoder.decodeString(7283));
                    msgText = infoDialog2.messageText;
                    showInfo = 7284;
                } else if (this.codeField.getText().toString().trim().length() != 6) {
                    NoticeDialog infoDialog3 = new NoticeDialog(this);
                    infoDialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    infoDialog3.show();
                    infoDialog3.titleText.setText(StringTableDecoder.decodeString(7285));
                    msgText = infoDialog3.messageText;
                    showInfo = 7286;
                } else if (InputValidator.isValid(this.nameField.getText().toString().trim())) {
                    // All fields passed. Each value is appended as entered, in this fixed order.
                    String devId = AppUtils2.deviceId(this);
                    StringBuilder sb = new StringBuilder(new ServerConfig().apiHost);
                    sb.append(StringTableDecoder.decodeString(7289));
                    sb.append(devId);
                    sb.append(StringTableDecoder.decodeString(7290));
                    sb.append(this.timeoutMinutes);
                    sb.append(StringTableDecoder.decodeString(7291));
                    sb.append(this.sessionId);
                    sb.append(StringTableDecoder.decodeString(7292));
                    sb.append(this.codeField.getText().toString().trim());
                    sb.append(StringTableDecoder.decodeString(7293));
                    sb.append(this.phoneField.getText().toString().trim());
                    sb.append(StringTableDecoder.decodeString(7294));
                    sb.append(this.selectedType);
                    sb.append(StringTableDecoder.decodeString(7295));
                    sb.append(this.nameField.getText().toString().trim());
                    sb.append(StringTableDecoder.decodeString(7296));
                    sb.append(SessionManager.getInstance().getDateText());
                    sb.append(StringTableDecoder.decodeString(7297));
                    sb.append(Build.MODEL);
                    new RequestTask(this, this).execute(sb.toString(), 0);
                    // Returns early so the shared message line below is skipped.
                    return;
                } else {
                    NoticeDialog infoDialog4 = new NoticeDialog(this);
                    infoDialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    infoDialog4.show();
                    infoDialog4.titleText.setText(StringTableDecoder.decodeString(7287));
                    msgText = infoDialog4.messageText;
                    showInfo = 7288;
                }
            }
            // Shared by all failing branches. Each one sets its own title and index above.
            msgText.setText(StringTableDecoder.decodeString(showInfo));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as);
        ((LinearLayout) findViewById(R.id.qb)).addView(getLayoutInflater().inflate(R.layout.hk, null));
        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(7274));
        ((TextView) findViewById(R.id.jj)).setText(SessionManager.getInstance().getTimezone());
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        ((Button) findViewById(R.id.d0)).setOnClickListener(this);
        this.phoneField = (EditText) findViewById(R.id.te);
        this.codeField = (EditText) findViewById(R.id.vg);
        this.typeSpinner = (Spinner) findViewById(R.id.v8);

        this.typeOptions = new String[]{StringTableDecoder.decodeString(7275), StringTableDecoder.decodeString(7276), StringTableDecoder.decodeString(7277), StringTableDecoder.decodeString(7278), StringTableDecoder.decodeString(7279), StringTableDecoder.decodeString(7280)};
        this.typeSpinner.setAdapter(new DropdownAdapter(this, this.typeOptions));
        this.typeSpinner.setOnItemSelectedListener(new CategorySelectListener2(this));
        // Filters run in array order; LengthFilter(50) caps the name at 50 characters.
        NumericInputFilter inp = new NumericInputFilter(this);
        this.nameField = (EditText) findViewById(R.id.l0);
        this.nameField.setFilters(new InputFilter[]{inp, new InputFilter.LengthFilter(50)});
    }

    public final class DropdownAdapter extends ArrayAdapter<String> {
        private String[] options;

        public DropdownAdapter(Context context, String[] options) {
            super(context, R.layout.gt, options);
            this.options = options;
        }

        /**
         * A fresh row is inflated on every call and convertView is ignored. The closed spinner and
         * its dropdown use the same layout.
         */
        public final View getItemView(int position, ViewGroup parent) {
            View view = ProfileFormActivity.this.getLayoutInflater().inflate(R.layout.gt, parent, false);
            ((TextView) view.findViewById(R.id.vd)).setText(this.options[position]);
            return view;
        }

        @Override
        public final View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, parent);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, parent);
        }
    }
}
