/*
 * Collects a number, checks it, and sends it to the server with other request data. A successful
 * reply is handed to a result screen, and that screen's outcome is passed back to this screen's
 * caller. onCreate fills two display fields and a heading from the launching extras and the
 * session model, and keeps the extras for onClick. On submit, a rejected number shows a notice
 * dialog; otherwise a RequestTask is started and its reply arrives in onResult. onResult and
 * onActivityResult form a chain on request code 1.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NumberInputActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    EditText nameInput, confirmInput, numberInput;
    TextView titleView;
    Button submitButton;
    /**
     * These are the launching intent's extras, saved in onCreate so that onClick can read the
     * integer it puts into the JSON payload.
     */
    Bundle extras;

    @Override
    public final void onResult(Object... args) {
        // The first callback argument is the raw response string. The result screen opens only
        // when handleResponseAlt accepts it, and it receives the full response as an extra.
        String response = (String) args[0];
        if (AppUtils2.handleResponseAlt(response, this)) {
            Intent i = new Intent(this, TransactionResultActivity.class);
            i.putExtra(StringTableDecoder.decodeString(3679), response);
            startActivityForResult(i, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies to request code 1 that carry extras are handled. Anything else,
        // such as a cancelled result screen, leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null && data.getExtras() != null) {
            Bundle bericara = data.getExtras();
            // Two keys are checked in order. If the first is present, its fixed marker is
            // returned; otherwise, if the second is present, the second marker is returned. With
            // neither key, nothing is set and the activity stays open.
            if (bericara.getString(StringTableDecoder.decodeString(3680)) != null) {
                Intent result = new Intent();
                result.putExtra(StringTableDecoder.decodeString(3681), StringTableDecoder.decodeString(3682));
                setResult(RESULT_OK, result);
                finish();
            } else {
                String status = data.getExtras().getString(StringTableDecoder.decodeString(3683));
                if (status != null) {
                    Intent result = new Intent();
                    result.putExtra(StringTableDecoder.decodeString(3684), StringTableDecoder.decodeString(3685));
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.cp) {
            // The validator sees the text as typed, while the URL below uses the trimmed text, so
            // outer spaces reach the check but not the server.
            if (!InputValidator.isValid(numberInput.getText().toString())) {
                NoticeDialog dialog = new NoticeDialog(NumberInputActivity.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(3669));
                dialog.messageText.setText(StringTableDecoder.decodeString(3670));
            } else {
                // This is the device identifier, separate from the inherited sessionId field; both
                // go into the URL.
                String sessionID = AppUtils2.deviceId(this);
                try {
                    JSONObject js = new JSONObject();
                    // The payload holds one integer from the extras. getInt gives 0 when the key
                    // is absent.
                    js.put(StringTableDecoder.decodeString(3671), extras.getInt(StringTableDecoder.decodeString(3672)));

                    ServerConfig server = new ServerConfig();
                    // The URL parts, in order, are: the host, then timeoutMinutes, sessionId, the
                    // device ID, the trimmed number and the JSON, each after a fixed segment. Only
                    // the JSON is URL-encoded.
                    String url = new StringBuilder().append(server.apiHost).append(StringTableDecoder.decodeString(3673)).append(timeoutMinutes).append(StringTableDecoder.decodeString(3674)).append(sessionId).append(StringTableDecoder.decodeString(3675)).append(sessionID).append(StringTableDecoder.decodeString(3676)).append(numberInput.getText().toString().trim()).append(StringTableDecoder.decodeString(3677)).append(URLEncoder.encode(js.toString(), StringTableDecoder.decodeString(3678))).toString();
                    new RequestTask(this, NumberInputActivity.this).execute(url, 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh);

        TextView titleTxt = findViewById(R.id.j7);
        titleTxt.setText(getResources().getString(R.string.nk));

        Button b5 = findViewById(R.id.b5);
        b5.setOnClickListener(this);

        extras = getIntent().getExtras();

        nameInput = findViewById(R.id.ls);
        confirmInput = findViewById(R.id.ww);
        numberInput = findViewById(R.id.vg);
        titleView = findViewById(R.id.ll);
        // The heading is a fixed prefix followed by the model held by the SessionManager
        // singleton.
        titleView.setText(StringTableDecoder.decodeString(3665) + SessionManager.getInstance().getModel());
        nameInput.setText(extras.getString(StringTableDecoder.decodeString(3666)));
        // A fixed suffix is appended to this value. If the key is missing, the field shows the
        // text null followed by that suffix.
        confirmInput.setText(extras.getString(StringTableDecoder.decodeString(3667)) + StringTableDecoder.decodeString(3668));
        submitButton = findViewById(R.id.cp);
        submitButton.setOnClickListener(this);
    }
}
