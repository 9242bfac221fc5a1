/*
 * Inquiry screen that inflates an input form into the inherited container and, when the inquiry
 * button is pressed, turns the entered id and the inherited scheduling fields into a JSON payload.
 * The payload is URL-encoded and appended to a request address, which a RequestTask sends with
 * this activity as its callback. onResult receives the raw reply and, when
 * AppUtils2.handleResponseAlt accepts it, passes it unchanged to PnConfirmActivity. onClick reads
 * inputField, which onCreate assigns.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PnInquiryActivity extends csmaBPIA implements View.OnClickListener, Callback<Object> {

    private EditText inputField;

    @Override
    public final void onResult(Object... params) {
        // The reply text is the first callback argument; any other type in that slot throws
        // ClassCastException.
        String résult = (String) params[0];
        if (AppUtils2.handleResponseAlt(résult, this)) {
            Intent i = new Intent(this, PnConfirmActivity.class);
            i.putExtra(StringTableDecoder.decodeString(5799), résult);
            // Started for a result with request code 1, so the confirm screen's answer comes back
            // through onActivityResult under that code.
            this.startActivityForResult(i, 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.a0d) {
            // When the validator rejects the input, a notice with title fc and message cu is shown
            // and no request is built.
            if (!InputValidator.isValid((inputField.getText().toString()))) {
                NoticeDialog nd = new NoticeDialog(this);
                nd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                nd.show();
                nd.titleText.setText(R.string.fc);
                nd.messageText.setText(R.string.cu);
            } else {
                // If validateInput returns false, the click is dropped with no request.
                if (!validateInput()) {
                    return;
                }
                String requestId = AppUtils2.deviceId(this);
                JSONObject json;
                // The request is sent even if building it fails part way
                StringBuilder sessiontoken = new StringBuilder();
                try {
                    json = new JSONObject();

                    // One formatter, built from a pattern in the string table, serves both the
                    // start date and the end date.
                    DateFormat timestampFormat = new SimpleDateFormat(
                        StringTableDecoder
                            .decodeString(5778));
                    // The type is sent as text by joining it to a table prefix, so type 3 is sent
                    // as that prefix followed by 3.
                    json.put(StringTableDecoder.decodeString(5779), StringTableDecoder.decodeString(5780) + transactionType);

                    // Type 2 sends only the start date, type 3 sends the subtype fields and the
                    // end date, and any other type sends neither date.
                    if (transactionType == 2) {
                        String timestamp = timestampFormat.format(startDate.getTime());

                        json.put(StringTableDecoder.decodeString(5781), timestamp);
                    } else if (transactionType == 3) {
                        json.put(StringTableDecoder.decodeString(5782), StringTableDecoder.decodeString(5783) + transactionSubType);
                        // Subtypes 1 and 3 both send the trimmed amount, under different keys.
                        // Subtype 2 sends transactionOption instead. Any other subtype adds no field but
                        // still gets the end date.
                        if (transactionSubType == 1) {
                            json.put(StringTableDecoder.decodeString(5784), amountInput.getText().toString().trim());
                        } else if (transactionSubType == 2) {
                            json.put(StringTableDecoder.decodeString(5785),
                                StringTableDecoder.decodeString(5786) + transactionOption);
                        } else if (transactionSubType == 3) {
                            json.put(StringTableDecoder.decodeString(5787),
                                amountInput.getText().toString()
                                    .trim());
                        }

                        String timestamp = timestampFormat.format(endDate.getTime());

                        json.put(StringTableDecoder.decodeString(5788), timestamp);
                    }
                    json.put(StringTableDecoder.decodeString(5789), SessionManager.getInstance().getTimezone());
                    // The id is trimmed, so leading or trailing spaces are not sent.
                    json.put(StringTableDecoder.decodeString(5790), inputField.getText().toString().trim());

                    // The presence check and the written entry use different table keys, and the
                    // value written is sourceName, not the extra itself.
                    if (getIntent().hasExtra(StringTableDecoder.decodeString(5791))) {
                        json.put(StringTableDecoder.decodeString(5792), sourceName);
                    }

                    // addOptions writes into the same object, so it has to run before the object
                    // is serialized below.
                    addOptions(json);

                    // Address layout: host, timeoutMinutes, requestId, sessionId, the trimmed note
                    // text and finally the URL-encoded JSON, each preceded by a separator from the
                    // string table.
                    sessiontoken.append(new ServerConfig().apiHost)
                        .append(StringTableDecoder.decodeString(5793))
                        .append(timeoutMinutes)
                        .append(StringTableDecoder.decodeString(5794))
                        .append(requestId)
                        .append(StringTableDecoder.decodeString(5795))
                        .append(sessionId)
                        .append(StringTableDecoder.decodeString(5796))
                        .append(noteEdit.getText().toString().trim())
                        .append(StringTableDecoder.decodeString(5797))
                        .append(URLEncoder.encode(json.toString(), StringTableDecoder.decodeString(5798)));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                RequestTask task = new RequestTask(this, this);
                // The reply comes back through onResult, because this activity is passed as the
                // callback.
                task.execute(sessiontoken.toString(), 0);
            }
        } else if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the inherited setup
        // runs.
        this.setRecipient(getResources().getString(R.string.ij));
        super.onCreate(savedInstanceState);

        LinearLayout l = (LinearLayout) findViewById(R.id.pf);
        LayoutInflater li = getLayoutInflater();

        // The form is inflated without a parent, so its root's XML layout attributes are dropped
        // and the container's defaults apply when it is added.
        View v = li.inflate(R.layout.fu, null);
        l.addView(v);

        inputField = (EditText) findViewById(R.id.f4);

        Button inquiryButton = (Button) findViewById(R.id.a0d);
        inquiryButton.setOnClickListener(this);

        Button backButton = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.j7);
        titleView.setText(getString(R.string.ex));

        Bundle b = getIntent().getExtras();
        // The extra is checked under one table key but read under another; when it is present, the
        // id is shown and the field is locked against editing.
        if (b != null && b.get(StringTableDecoder.decodeString(5776)) != null) {
            String idPel = b.getString(StringTableDecoder.decodeString(5777));
            inputField.setText(idPel);
            inputField.setEnabled(false);
            inputField.setFocusable(false);
        }

        TextView errorLabel = (TextView) findViewById(R.id.nk);

        ((EditText) findViewById(R.id.f4)).addTextChangedListener(
            new ClearTextWatcher(this, errorLabel));

        View noteView = findViewById(R.id.p_);
        noteView.setVisibility(View.GONE); //hide
    }
}
