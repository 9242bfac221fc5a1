/*
 * Runs a transfer form. onCreate wires the views and shapes the form from launch-intent extras.
 * onClick validates the fields, builds the JSON requestBody and starts a RequestTask whose reply
 * arrives in onResult. onResult either shows a picker list of AddressInfo entries or, for a
 * submission reply, adds server fields to requestBody and opens TransferConfirmActivity.
 * onActivityResult handles what comes back from that screen and from SelectListActivity, either
 * finishing with a result or filling the recipient fields. requestBody is created only in the
 * OK-button path, so the confirmation branch of onResult relies on that having run first.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyTextWatcher;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Callback<Object> so that a RequestTask built with this activity as callback delivers
 * its reply to onResult, and View.OnClickListener so that the menu icon, recipient field, OK
 * button and back button all share one onClick.
 */
public class TransferActivity extends IdleTimeoutActivity implements Callback<Object>, View.OnClickListener {

    EditText recipientInput;
    private TextView warningText;

    EditText accountNumberInput;
    private EditText phoneInput;
    private EditText amountInput;
    private EditText pinInput;

    private TextView amountLabel;
    private TextView titleLabel;
    private TextView feeLabel;
    TextView balanceLabel;

    private LinearLayout bankLayout;
    View infoRow;
    View amountRow;
    private LinearLayout noteLayout;

    /**
     * Read from the launch extras in onCreate and passed to SelectListActivity when the recipient
     * field is tapped.
     */
    String sourceId;

    private ImageView menuButton;
    CheckBox saveCheckBox;

    /**
     * Id of the chosen recipient. It comes from launch extras or from the first part of a
     * selection result, and it is sent in the request unless a particular extra is present.
     */
    String selectedId;

    /**
     * Compared in onResult to decide whether a reply is list data or a submission reply, and
     * overwritten there before the list reply is handled.
     */
    String action;
    /**
     * Built fresh on each valid OK press, then extended in onResult with fields from the server
     * reply before it is forwarded as a string extra.
     */
    private JSONObject requestBody;
    /**
     * Read in the OK-button path. When true, a boolean entry is added to the request.
     */
    Boolean recurring = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.qb);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent and added by hand. The reference is kept because the WebView
        // is later looked up inside this view.
        View internalView = inflater.inflate(R.layout.hf, null);
        contentLayout.addView(internalView);

        TextView headerLabel = (TextView) findViewById(R.id.j7);
        balanceLabel = (TextView) findViewById(R.id.lp);
        amountLabel = (TextView) findViewById(R.id.a4e);
        headerLabel.setText(getResources().getString(R.string.k6));
        Button okButton = (Button) findViewById(R.id.d0);
        okButton.setOnClickListener(this);
        Button backButton = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);
        recipientInput = (EditText) findViewById(R.id.b9);
        recipientInput.setOnClickListener(this);
        menuButton = (ImageView) findViewById(R.id.mv);
        menuButton.setOnClickListener(this);
        accountNumberInput = (EditText) findViewById(R.id.x_);
        phoneInput = (EditText) findViewById(R.id.lf);
        amountInput = (EditText) findViewById(R.id.mf);
        pinInput = (EditText) findViewById(R.id.vg);
        feeLabel = (TextView) findViewById(R.id.a3g);
        saveCheckBox = (CheckBox) findViewById(R.id.ec);
        // Starts unchecked. The first prefill branch below checks it again when its extra is
        // present.
        saveCheckBox.setChecked(false);
        bankLayout = (LinearLayout) findViewById(R.id.o0);
        infoRow = findViewById(R.id.a6b);
        amountRow = findViewById(R.id.zj);
        noteLayout = (LinearLayout) findViewById(R.id.hn);

        titleLabel = (TextView) findViewById(R.id.mb);

        // When a string extra exists under this decoded key, the form switches to a read-only
        // summary: amount row, title, fee and amount label are shown, and the bank, phone, amount
        // input, info, balance and note views are hidden.
        if ((getIntent().getExtras() != null) && (getIntent().getExtras().getString(StringTableDecoder.decodeString(8731)) != null)) {
            sourceId = getIntent().getExtras().getString(StringTableDecoder.decodeString(8732));
            amountRow.setVisibility(View.VISIBLE);
            titleLabel.setVisibility(View.VISIBLE);
            feeLabel.setVisibility(View.VISIBLE);
            amountLabel.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.GONE);
            phoneInput.setVisibility(View.GONE);
            amountInput.setVisibility(View.GONE);
            infoRow.setVisibility(View.GONE);
            balanceLabel.setVisibility(View.GONE);
            noteLayout.setVisibility(View.GONE);
            titleLabel.setText(getResources().getString(R.string.ky));
            // The double extra is truncated by the int cast, so 13999.9 becomes 13999.
            // Bundle.getDouble returns 0.0 for a missing key, so a missing fee gives 0.
            int feeVal = (int) getIntent().getExtras().getDouble(StringTableDecoder.decodeString(8733));

            DecimalFormat formatter = new DecimalFormat(StringTableDecoder.decodeString(8734));
            // The double is formatted with a DecimalFormat pattern taken from the decoder. A
            // missing amount extra formats 0.0.
            double amounts = Double.parseDouble(String.valueOf(getIntent().getExtras().getDouble(StringTableDecoder.decodeString(8735))));
            String newAmount = formatter.format(amounts);
            amountLabel.setText(newAmount);
            // Example: a fee of 13999 or a missing fee (0) opens the notice dialog, while 14000
            // does not.
            if (feeVal < 14000) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(8736));
                dialog.messageText.setText(getResources().getString(R.string.l5));
            }
        } else if (getIntent().hasExtra(StringTableDecoder.decodeString(8737))) {
            recipientInput.setText(StringTableDecoder.decodeString(8738));
            recipientInput.setEnabled(false);
        }

        saveCheckBox.setOnClickListener(new TopupCheckListener(this));

        final TextView recipientValidator = (TextView) findViewById(R.id.xa);
        // The watcher is given the validator TextView so that it can report on the account-number
        // field while the user types.
        accountNumberInput.addTextChangedListener(new TopupFieldWatcher(this, recipientValidator));

        // Two watchers are attached to phoneInput, and both receive every edit.
        phoneInput.addTextChangedListener(new CurrencyTextWatcher(phoneInput));

        phoneInput.addTextChangedListener(new TopupClearWatcher(this));

        final TextView amountValidator = (TextView) findViewById(R.id.mh);
        amountInput.addTextChangedListener(new TopupViewWatcher(this, amountValidator));
        sourceId = getIntent().getExtras().getString(StringTableDecoder.decodeString(8739));
        warningText = (TextView) findViewById(R.id.be);

        // Prefills recipient, account and phone from the extras, locks the first two and checks
        // the save box.
        if ((getIntent().getExtras() != null) && getIntent().hasExtra(StringTableDecoder.decodeString(8740))) {
            recipientInput.setText(getIntent().getExtras().getString(StringTableDecoder.decodeString(8741)));
            recipientInput.setEnabled(false);
            recipientInput.setFocusable(false);
            selectedId = getIntent().getExtras().getString(StringTableDecoder.decodeString(8742));
            accountNumberInput.setText(getIntent().getExtras().getString(StringTableDecoder.decodeString(8743)));
            accountNumberInput.setEnabled(false);
            accountNumberInput.setFocusable(false);
            phoneInput.setText(getIntent().getExtras().getString(StringTableDecoder.decodeString(8744)));
            saveCheckBox.setChecked(true);
        }

        // Runs after the previous block, so when both extras are present its recipient, selectedId
        // and account values replace the earlier ones. The phone number and save box are left
        // untouched.
        if ((getIntent().getExtras() != null) && getIntent().hasExtra(StringTableDecoder.decodeString(8745))) {
            recipientInput.setText(getIntent().getExtras().getString(StringTableDecoder.decodeString(8746)));
            recipientInput.setEnabled(false);
            recipientInput.setFocusable(false);
            selectedId = getIntent().getExtras().getString(StringTableDecoder.decodeString(8747));
            accountNumberInput.setText(getIntent().getExtras().getString(StringTableDecoder.decodeString(8748)));
            accountNumberInput.setEnabled(false);
            accountNumberInput.setFocusable(false);
        }

        WebView wv = (WebView) internalView.findViewById(R.id.v7);
        // Which of two decoded URLs the WebView loads depends only on whether the intent has a
        // given extra.
        String url = StringTableDecoder.decodeString(getIntent().hasExtra(StringTableDecoder.decodeString(8749)) ? 8750 : 8751);
        wv.loadUrl(url);

    }

    /**
     * Keeps its own reference to the list given at construction, so a later parseItems call, which
     * assigns a new list, does not change an adapter that already exists.
     */
    private final class ItemAdapter extends ArrayAdapter<AddressInfo> {

        private List<AddressInfo> items;

        public ItemAdapter(Context context, List<AddressInfo> items) {
            super(context, R.layout.gk, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView when the ListView supplies one and inflates a new row only when
            // it is null.
            if (convertView == null) {
                LayoutInflater layoutInflater = getLayoutInflater();
                convertView = layoutInflater.inflate(R.layout.bq, parent, false);
            }

            AddressInfo item = items.get(position);
            if (item != null) {
                TextView itemViewName = (TextView) convertView.findViewById(R.id.a1f);

                // The row text joins country, street, province and city with decoded separators
                // between them.
                SpannableString ss1 = new SpannableString(item.getCountry() + StringTableDecoder.decodeString(8728) + item.getStreet() + StringTableDecoder.decodeString(8729) + item.getProvince() + StringTableDecoder.decodeString(8730) + item.getCity());
                // Shrinks the first four characters to a tenth of the normal size. setSpan needs
                // the text to be at least four characters long.
                ss1.setSpan(new RelativeSizeSpan(.1f), 0, 4, 0);
                itemViewName.setText(ss1);
            }
            return convertView;
        }
    }

    private List<AddressInfo> items;

    /**
     * Replaces items with a new list and fills it with one AddressInfo per array element, keeping
     * only the part of the province before the first separator match.
     */
    private void parseItems(String responseData) {
        this.items = new ArrayList<AddressInfo>();
        try {
            JSONArray arr = new JSONArray(responseData);
            for (int i = 0; i < arr.length(); i++) {
                AddressInfo obj = new AddressInfo();
                obj.setStreet(arr.getJSONObject(i).getString(StringTableDecoder.decodeString(8829)));
                obj.setCountry(arr.getJSONObject(i).getString(StringTableDecoder.decodeString(8830)));
                obj.setCity(arr.getJSONObject(i).getString(StringTableDecoder.decodeString(8831)));
                String newProvince = arr.getJSONObject(i).getString(StringTableDecoder.decodeString(8832));
                // String.split treats the decoded separator as a regular expression. Index 0
                // always exists, even when there is no match.
                String[] splitNama = newProvince.split(StringTableDecoder.decodeString(8833));
                obj.setProvince(splitNama[0]);
                items.add(obj);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(8834), e.getMessage());
        }
    }

    @Override
    public final void onResult(final Object... objects) {
        // The first callback argument is taken as the response body. Anything other than a String
        // throws ClassCastException.
        final String result = (String) objects[0];
        StringTableDecoder.decodeString(8799);
        if (StringTableDecoder.decodeString(8800).equals(action)) {
            action = StringTableDecoder.decodeString(8801);
            // The list is shown only when AppUtils2.handleResponseAlt accepts the response.
            if (AppUtils2.handleResponseAlt(result, this)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflaterView = (LayoutInflater) getSystemService(StringTableDecoder.decodeString(8802));
                View inflater = inflaterView.inflate(R.layout.gk, null);
                ListView listView = (ListView) inflater.findViewById(R.id.pm);
                StringTableDecoder.decodeString(8803);
                // Keeps only entries whose province prefix matches the decoded value, ignoring
                // case. Example: with prefixes [X, Y, X] and X matching, two entries remain.
                if (getIntent().hasExtra(StringTableDecoder.decodeString(8804))) {
                    try {
                        JSONArray newRes = new JSONArray(result);
                        // walk backwards so removing an entry does not skip the next one
                        for (int i = newRes.length() - 1; i >= 0; i--) {
                            String newProvince = newRes.getJSONObject(i).getString(StringTableDecoder.decodeString(8805));
                            String[] splitNama = newProvince.split(StringTableDecoder.decodeString(8806));
                            String current = splitNama[0];
                            if (!current.equalsIgnoreCase(StringTableDecoder.decodeString(8807))) {
                                newRes.remove(i);
                            }
                        }
                        // If a JSONException occurs before this call, parseItems is skipped and
                        // items keeps whatever it held before.
                        parseItems(newRes.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (getIntent().hasExtra(StringTableDecoder.decodeString(8808))) {
                    try {
                        JSONArray newRes = new JSONArray(result);
                        for (int i = newRes.length() - 1; i >= 0; i--) {
                            String newProvince = newRes.getJSONObject(i).getString(StringTableDecoder.decodeString(8809));
                            String[] splitNama = newProvince.split(StringTableDecoder.decodeString(8810));
                            String current = splitNama[0];
                            if (current.equalsIgnoreCase(StringTableDecoder.decodeString(8811))) {
                                newRes.remove(i);
                            }
                        }
                        parseItems(newRes.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    parseItems(result);
                }
                // The adapter receives whatever list parseItems left in items.
                ItemAdapter adapter = new ItemAdapter(getApplicationContext(), items);
                listView.setAdapter(adapter);
                builder.setView(inflater);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // The listener is given the dialog so that a row pick can act on it. It is
                // attached after show, which is fine because clicks are handled on the UI thread.
                listView.setOnItemClickListener(new TopupItemPickListener(this, alertDialog));
            }
        } else if (AppUtils2.handleResponseWithDialog(result, this)) {
            try {
                JSONObject resultData = new JSONObject(result);
                // Copies two string fields from the reply into requestBody. A boolean entry is
                // added only when the reply has a third key. If a JSONException occurs, the
                // confirm screen still opens with requestBody in whatever state it reached.
                requestBody.put(StringTableDecoder.decodeString(8812), resultData.getString(StringTableDecoder.decodeString(8813)));
                requestBody.put(StringTableDecoder.decodeString(8814), resultData.getString(StringTableDecoder.decodeString(8815)));
                if (resultData.has(StringTableDecoder.decodeString(8816))) {
                    requestBody.put(StringTableDecoder.decodeString(8817), true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final Intent intent = new Intent(TransferActivity.this, TransferConfirmActivity.class);
            intent.putExtra(StringTableDecoder.decodeString(8818), requestBody.toString());
            intent.putExtra(StringTableDecoder.decodeString(8819), result);
            intent.putExtra(StringTableDecoder.decodeString(8820), recipientInput.getText().toString());
            // getDouble gives 0.0 if the launch intent lacks this key.
            intent.putExtra(StringTableDecoder.decodeString(8821), getIntent().getExtras().getDouble(StringTableDecoder.decodeString(8822)));
            intent.putExtra(StringTableDecoder.decodeString(8823), getIntent().getExtras().getString(StringTableDecoder.decodeString(8824)));
            // Uses request code 1, the same code as the SelectListActivity launch, so
            // onActivityResult tells the two apart by the extras returned rather than by the code.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 1 are handled. Cancelled results leave the
        // form unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            StringTableDecoder.decodeString(8784);
            StringTableDecoder.decodeString(8785);
            if (data != null && data.getExtras() != null) {
                // The first two extras checked lead to the same outcome: a fixed decoded result is
                // returned to the caller and this activity finishes.
                if (data.getExtras().getString(StringTableDecoder.decodeString(8786)) != null) {
                    final Intent retData = new Intent();
                    retData.putExtra(StringTableDecoder.decodeString(8787), StringTableDecoder.decodeString(8788));
                    setResult(RESULT_OK, retData);
                    finish();
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(8789)) != null) {
                    final Intent retData = new Intent();
                    retData.putExtra(StringTableDecoder.decodeString(8790), StringTableDecoder.decodeString(8791));
                    setResult(RESULT_OK, retData);
                    finish();
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(8792)) != null) {

                    if ((getIntent().getExtras() != null) && getIntent().getExtras().getString(StringTableDecoder.decodeString(8793)) != null) {

                        String[] splitData = data.getExtras().getString(StringTableDecoder.decodeString(8794)).split(StringTableDecoder.decodeString(8795));
                        selectedId = splitData[0];
                        recipientInput.setText(splitData[1]);
                        warningText.setVisibility(View.VISIBLE);
                        if (splitData.length == 3) {
                            accountNumberInput.setText(splitData[2]);
                        }

                    }
                    // This block runs whether or not the inner condition held, so its values are
                    // the ones that stay in the fields.
                    String[] splitData = data.getExtras().getString(StringTableDecoder.decodeString(8796)).split(StringTableDecoder.decodeString(8797));
                    selectedId = splitData[0];
                    StringTableDecoder.decodeString(8798);
                    recipientInput.setText(splitData[1]);
                    warningText.setVisibility(View.VISIBLE);
                    if (splitData.length == 3) {
                        accountNumberInput.setText(splitData[2]);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // The menu offers one option or two depending on a launch extra, and TopupOptionsListener
        // handles the chosen index.
        if (view.getId() == R.id.mv) {
            CharSequence[] items = null;
            if (getIntent().hasExtra(StringTableDecoder.decodeString(8825))) {
                items = new CharSequence[]{StringTableDecoder.decodeString(8826)};
            } else {
                items = new CharSequence[]{StringTableDecoder.decodeString(8827), StringTableDecoder.decodeString(8828)};
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(items, new TopupOptionsListener(this));

            builder.show();
        } else if (view.getId() == R.id.b9) {
            // Opens the recipient picker. Its result returns through onActivityResult with request
            // code 1.
            Intent listIntent = new Intent(this, SelectListActivity.class);
            listIntent.putExtra(StringTableDecoder.decodeString(8752), getIntent().getExtras().getString(StringTableDecoder.decodeString(8753)));
            listIntent.putExtra(StringTableDecoder.decodeString(8754), sourceId);
            startActivityForResult(listIntent, 1);
        } else if (view.getId() == R.id.d0) {
            // Fields are checked in a fixed order: recipient, account, phone, PIN. Only the first
            // failure is reported, and nothing is sent.
            if (!InputValidator.isValid(recipientInput.getText().toString())) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(8755));
                dialog.messageText.setText(StringTableDecoder.decodeString(8756));
            } else if (!InputValidator.isValid(accountNumberInput.getText().toString())) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(8757));
                dialog.messageText.setText(StringTableDecoder.decodeString(8758));
            } else if (!InputValidator.isValid(phoneInput.getText().toString()) && phoneInput.getVisibility() == View.VISIBLE) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(8759));
                dialog.messageText.setText(StringTableDecoder.decodeString(8760));
            } else if (!InputValidator.isValid(pinInput.getText().toString())) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(8761));
                dialog.messageText.setText(StringTableDecoder.decodeString(8762));
            } else {
                String deviceId = AppUtils2.deviceId(this);
                // Made fresh on each press, so values from an earlier attempt do not carry over
                // until onResult adds the server fields.
                requestBody = new JSONObject();
                StringBuilder builder = new StringBuilder();
                try {
                    requestBody.put(StringTableDecoder.decodeString(8763), accountNumberInput.getText().toString().trim());
                    // With this string extra present, the truncated double extra is sent in place
                    // of the phone text. For example, 25000.75 is sent as "25000".
                    if ((getIntent().getExtras() != null) && getIntent().getExtras().getString(StringTableDecoder.decodeString(8764)) != null) {
                        requestBody.put(StringTableDecoder.decodeString(8765), String.valueOf((int) getIntent().getExtras().getDouble(StringTableDecoder.decodeString(8766))));
                    } else {
                        // Otherwise the trimmed phone text is passed through
                        // AppUtils2.normalizeUrl.
                        requestBody.put(StringTableDecoder.decodeString(8767), AppUtils2.normalizeUrl(phoneInput.getText().toString().trim()));
                    }
                    // The amount is sent as typed and trimmed. It is not checked among the
                    // validations above.
                    requestBody.put(StringTableDecoder.decodeString(8768), amountInput.getText().toString().trim());
                    // sessionKey, timeoutMinutes and sessionId are not declared in this class.
                    requestBody.put(StringTableDecoder.decodeString(8769), sessionKey);
                    // A fixed decoded value replaces selectedId when this extra is present.
                    if (getIntent().hasExtra(StringTableDecoder.decodeString(8770))) {
                        requestBody.put(StringTableDecoder.decodeString(8771), StringTableDecoder.decodeString(8772));
                    } else {
                        requestBody.put(StringTableDecoder.decodeString(8773), selectedId);
                    }
                    if (recurring) {
                        requestBody.put(StringTableDecoder.decodeString(8774), true);
                    }
                    // Adds a decoded key and value when the SessionManager singleton reports its
                    // flag as accepted.
                    if (SessionManager.getInstance().isFlagAccepted()) {
                        requestBody.put(StringTableDecoder.decodeString(8775), StringTableDecoder.decodeString(8776));
                    }

                    // The URL is built from the API host, decoded path pieces, device id, timeout,
                    // session id and PIN, followed by the request JSON. Only the JSON is
                    // URL-encoded, using a decoded charset name.
                    builder.append(new ServerConfig().apiHost).
                            append(StringTableDecoder.decodeString(8777)).
                            append(StringTableDecoder.decodeString(8778)).
                            append(deviceId).
                            append(StringTableDecoder.decodeString(8779)).
                            append(timeoutMinutes).
                            append(StringTableDecoder.decodeString(8780)).
                            append(sessionId).
                            append(StringTableDecoder.decodeString(8781)).
                            append(pinInput.getText().toString().trim()).
                            append(StringTableDecoder.decodeString(8782)).
                            append(URLEncoder.encode(requestBody.toString(), StringTableDecoder.decodeString(8783)));
                    // The task receives this activity both as context and as callback, so its
                    // reply arrives in onResult.
                    RequestTask task = new RequestTask(this, this);
                    task.execute(builder.toString(), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == R.id.b5) {
            // The back button behaves like the system back key.
            onBackPressed();
        }
    }
}
