package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * Verification step of the registration, opened by the agreement page csmaEAa once the server
 * accepted it: the user enters the 6-digit code the server sent; an accepted code ends the
 * registration and answers RESULT_OK with the extra csmaEAa looks for.
 */
public class csmaVA extends Activity implements View.OnClickListener, Callback<Object> {

    private EditText codeField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_verify);
        codeField = (EditText) findViewById(R.id.code);
        codeField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        ((Button) findViewById(R.id.submit)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String code = codeField.getText().toString().trim();
        if (code.length() != 6) {
            codeField.setError(getString(R.string.reg_code_error));
            return;
        }
        new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(4240)
                + AppUtils2.deviceId(this) + StringTableDecoder.decodeString(4241) + code, 0);
    }

    @Override
    public final void onResult(Object... array) {
        String reply = (String) array[0];
        if (AppUtils2.handleResponseAlt(reply, this)) {
            Intent result = new Intent();
            result.putExtra(StringTableDecoder.decodeString(2824), reply);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
