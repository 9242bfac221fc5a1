/*
 * Runs a form for a single account number and sends it with the csmaBPIA transaction fields
 * through RequestTask. onClick checks the account, runs validateInput, builds a JSON payload with
 * the type, any dates, the timezone, the account and options, then appends it URL-encoded to a URL
 * of host, path, timeout, device, session and note. onResult passes each reply accepted by
 * handleResponseAlt to csmapPKAICA as raw text. onCreate can prefill and lock the account from
 * extras, and it hides the p_ view.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class csmapPKAIIA extends csmaBPIA implements View.OnClickListener, Callback<Object> {
    /**
     * Holds the only user input in this form. It may be prefilled and locked from extras in
     * onCreate.
     */
    private EditText accountInput;

    @Override
    public final void onResult(Object... params) {
        // Only params[0] is read, and it must be a String.
        String rawData = (String) params[0];

        // Every reply goes the same way: if handleResponseAlt returns true, csmapPKAICA opens with
        // the raw text under request code 1.
        if (AppUtils2.handleResponseAlt(rawData, this)) {
            Intent intent = new Intent(this, csmapPKAICA.class);
            intent.putExtra(StringTableDecoder.decodeString(5587), rawData);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a0d and b5 are handled, and other ids do nothing.
        if (v.getId() == R.id.a0d) {
            // The raw text is checked. A failure shows a NoticeDialog with the R.string.cu message
            // and returns before any request.
            if (!InputValidator.isValid(accountInput.getText().toString())) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(R.string.fc);
                dialog.messageText.setText(R.string.cu);
                return;
            }

            // A false result from validateInput stops the request here.
            if (!validateInput()) return;

            String currentDeviceId = AppUtils2.deviceId(this);

            JSONObject jsonObject = new JSONObject();
            StringBuilder data = new StringBuilder();

            try {
                // One SimpleDateFormat, made per click in the default locale, formats both dates.
                DateFormat dateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(5566));

                // The type goes out as a string, because it is appended to a decoded prefix.
                jsonObject.put(StringTableDecoder.decodeString(5567), StringTableDecoder.decodeString(5568) + transactionType);

                // Type 2 adds the start date. Type 3 adds the subtype, its fields and the end
                // date. Any other type adds no dates.
                switch (transactionType) {
                    case 2:
                        jsonObject.put(StringTableDecoder.decodeString(5569), dateFormat.format(startDate.getTime()));
                        break;
                    case 3:
                        jsonObject.put(StringTableDecoder.decodeString(5570), StringTableDecoder.decodeString(5571) + transactionSubType);

                        // Subtypes 1 and 3 send the same trimmed amount under different keys, and
                        // subtype 2 sends transactionOption. Any other subtype adds only the end date.
                        switch (transactionSubType) {
                            case 1:
                                jsonObject.put(StringTableDecoder.decodeString(5572), amountInput.getText().toString().trim());
                                break;
                            case 2:
                                jsonObject.put(StringTableDecoder.decodeString(5573), StringTableDecoder.decodeString(5574) + transactionOption);
                                break;
                            case 3:
                                jsonObject.put(StringTableDecoder.decodeString(5575), amountInput.getText().toString().trim());
                                break;
                        }

                        jsonObject.put(StringTableDecoder.decodeString(5576), dateFormat.format(endDate.getTime()));
                        break;
                }

                // No product fields are sent, so the payload depends only on the form, the session
                // timezone and inherited state.
                jsonObject.put(StringTableDecoder.decodeString(5577), SessionManager.getInstance().getTimezone());
                // The account is trimmed here, after being checked untrimmed.
                jsonObject.put(StringTableDecoder.decodeString(5578), accountInput.getText().toString().trim());

                // The extra checked and the key written differ, and sourceName is sent only when
                // the intent has that extra.
                if (getIntent().hasExtra(StringTableDecoder.decodeString(5579))) jsonObject.put(StringTableDecoder.decodeString(5580), sourceName);
                // addOptions sees the object after the fixed keys, so a put it makes with an
                // existing name replaces the earlier value.
                addOptions(jsonObject);

                // Parts are appended in a fixed order: host, path, timeout, device id, session id,
                // trimmed note, then the encoded payload.
                data.append(new ServerConfig().apiHost);
                data.append(StringTableDecoder.decodeString(5581));
                data.append(timeoutMinutes);
                data.append(StringTableDecoder.decodeString(5582));
                data.append(currentDeviceId);
                data.append(StringTableDecoder.decodeString(5583));
                data.append(sessionId);
                data.append(StringTableDecoder.decodeString(5584));
                data.append(noteEdit.getText().toString().trim());
                data.append(StringTableDecoder.decodeString(5585));
                // The charset name is decoded at run time. An unknown name raises
                // UnsupportedEncodingException, which is caught below.
                data.append(URLEncoder.encode(jsonObject.toString(), StringTableDecoder.decodeString(5586)));
            } catch (JSONException | UnsupportedEncodingException e) {
                // The exception is only printed. RequestTask still starts, with empty data if a
                // put failed, since appending begins after the puts.
                e.printStackTrace();
            }

            // RequestTask receives the URL and Integer 0, with this activity passed for both
            // constructor arguments.
            new RequestTask(this, this).execute(data.toString(), Integer.valueOf(0));
        } else if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class already sees it during its onCreate.
        setRecipient(getResources().getString(R.string.ij));

        super.onCreate(savedInstanceState);

        // Inflates R.layout.fs into pf, which must exist once super.onCreate has returned.
        View megaView = getLayoutInflater().inflate(R.layout.fs, null);
        LinearLayout container = (LinearLayout) findViewById(R.id.pf);
        container.addView(megaView);

        accountInput = (EditText) findViewById(R.id.f4);
        Button nextButton = (Button) findViewById(R.id.a0d);
        nextButton.setOnClickListener(this);

        Button cancelButton = (Button) findViewById(R.id.b5);
        cancelButton.setOnClickListener(this);
        TextView accountText = (TextView) findViewById(R.id.j7);
        accountText.setText(getString(R.string.f5));

        Bundle extras = getIntent().getExtras();

        // Both extras must be present to lock the field: the first is only tested for non-null,
        // and the second supplies the text.
        if (extras != null) {
            if (extras.get(StringTableDecoder.decodeString(5564)) != null) {
                String account = extras.getString(StringTableDecoder.decodeString(5565));
                accountInput.setText(account);
                accountInput.setEnabled(false);
                accountInput.setFocusable(false);
            }
        }

        TextView clearButton = (TextView) findViewById(R.id.nk);
        // f4 is the same field as accountInput, and ClearTextWatcher is given the nk view to act
        // on.
        EditText accountText1 = (EditText) findViewById(R.id.f4);
        accountText1.addTextChangedListener(new ClearTextWatcher(this, clearButton));
        // The p_ view is hidden on every creation of this screen.
        findViewById(R.id.p_).setVisibility(View.GONE);
    }
}
