/*
 * Runs a form where the user enters an account number and picks a product, and adds a save
 * checkbox. onClick builds a JSON payload and a URL from the form, the csmaBPIA fields and the
 * selected product, and starts RequestTask with them. onResult either parses the reply into a list
 * dialog of AddressInfo rows, when pendingAction holds the matching value, or passes the raw text
 * to PICAa. onCreate fills products and productNames from one parcelable with the inputs locked,
 * or else from a JSON array extra. The Alt listeners receive the activity and handle the copy
 * chooser, checkbox toggles, spinner picks and dialog row taps.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * selectedProduct, products and productNames are shared between onCreate, onClick and the
 * listeners that receive this activity.
 */
public class csmapPIIAa extends csmaBPIA implements View.OnClickListener, Callback<Object> {
    EditText accountInput;
    private Spinner typeSpinner;

    /**
     * Picks the branch in onResult; it is compared with a fixed decoded value and overwritten once
     * that branch runs.
     */
    String pendingAction;
    private List<AddressInfo> accountItems;
    /**
     * products and productNames are filled together: productNames[i] is the fee of products.get(i)
     * and is what the spinner lists.
     */
    List<SelectionParcel> products;
    SelectionParcel selectedProduct;
    private String[] productNames;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Initialised unchecked in onCreate and switched on only by a particular intent extra.
     */
    CheckBox saveCheckBox;

    /**
     * The Boolean is unboxed in onClick, and its key is sent only when it is true.
     */
    Boolean isScheduled = false;

    @Override
    public final void onResult(Object... params) {
        // Only params[0] is used, and it has to be a String or the cast fails with
        // ClassCastException.
        String rawData = (String) params[0];

        // equals is called on the decoded constant, so a null pendingAction goes to the else
        // branch without an exception.
        if (StringTableDecoder.decodeString(5483).equals(pendingAction)) {
            // The new value is set before handleResponseAlt runs, so it sticks even when the reply
            // is rejected.
            pendingAction = StringTableDecoder.decodeString(5484);

            if (AppUtils2.handleResponseAlt(rawData, this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater layout = (LayoutInflater) getSystemService(StringTableDecoder.decodeString(5485));
                View view = layout.inflate(R.layout.gk, null);
                ListView list = (ListView) view.findViewById(R.id.pm);
                // The list is parsed before ItemAdapter is built, since the adapter keeps that
                // list. A reply that is not a JSON array gives an empty list and a dialog with no
                // rows.
                parseAccounts(rawData);
                list.setAdapter(new ItemAdapter(this.getApplicationContext(), accountItems));
                builder.setView(view);

                final AlertDialog alert = builder.create();
                alert.show();

                // The listener is set after show() and is handed the dialog, so row taps are tied
                // to this dialog instance.
                list.setOnItemClickListener(new AddressAltResultClickListener(this, alert));
            }
        } else {
            if (AppUtils2.handleResponseAlt(rawData, this)) {
                // Any other accepted reply goes to PICAa as a raw-text extra, with request code 1.
                Intent intent = new Intent(this, PICAa.class);
                intent.putExtra(StringTableDecoder.decodeString(5486), rawData);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Branches on view id: mv shows a one-item chooser, a0d submits and b5 goes back. Any
        // other id is ignored.
        if (v.getId() == R.id.mv) {
            final CharSequence[] items = {StringTableDecoder.decodeString(5487)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setItems(items, new AddressAltCopyDialogClickListener(this, items));

            builder.show();
        } else if (v.getId() == R.id.a0d) {
            // The untrimmed text is checked. A failure shows a NoticeDialog and returns before
            // validateInput or any request.
            if (!InputValidator.isValid(accountInput.getText().toString())) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(R.string.fc);
                dialog.messageText.setText(R.string.ch);
                return;
            }

            // A false result from validateInput stops the request.
            if (!validateInput()) return;

            String currentDeviceId = AppUtils2.deviceId(this);

            JSONObject jsonObject = new JSONObject();
            StringBuilder data = new StringBuilder();

            try {
                // A fresh SimpleDateFormat with the default locale serves both dates below.
                DateFormat dateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(5459));

                // Concatenating with a decoded prefix makes the type a string value, not a JSON
                // number.
                jsonObject.put(StringTableDecoder.decodeString(5460), StringTableDecoder.decodeString(5461) + transactionType);

                // Type 2 adds only the start date. Type 3 adds the subtype, its fields and the end
                // date. Any other type adds no date at all.
                switch (transactionType) {
                    case 2:
                        jsonObject.put(StringTableDecoder.decodeString(5462), dateFormat.format(startDate.getTime()));
                        break;
                    case 3:
                        jsonObject.put(StringTableDecoder.decodeString(5463), StringTableDecoder.decodeString(5464) + transactionSubType);

                        // Subtypes 1 and 3 send the same trimmed amount under different keys, and
                        // subtype 2 sends transactionOption. Other subtypes still get the end date.
                        switch (transactionSubType) {
                            case 1:
                                jsonObject.put(StringTableDecoder.decodeString(5465), amountInput.getText().toString().trim());
                                break;
                            case 2:
                                jsonObject.put(StringTableDecoder.decodeString(5466), StringTableDecoder.decodeString(5467) + transactionOption);
                                break;
                            case 3:
                                jsonObject.put(StringTableDecoder.decodeString(5468), amountInput.getText().toString().trim());
                                break;
                        }

                        jsonObject.put(StringTableDecoder.decodeString(5469), dateFormat.format(endDate.getTime()));
                        break;
                }

                // selectedProduct must be non-null by now. onCreate sets it only in locked mode,
                // so otherwise it must be set before Next is pressed.
                jsonObject.put(StringTableDecoder.decodeString(5470), selectedProduct.getOrigin());
                jsonObject.put(StringTableDecoder.decodeString(5471), selectedProduct.getDestination());
                jsonObject.put(StringTableDecoder.decodeString(5472), SessionManager.getInstance().getTimezone());
                // The trimmed account is sent, while the earlier check saw the raw text.
                jsonObject.put(StringTableDecoder.decodeString(5473), accountInput.getText().toString().trim());

                // The extra checked and the key written are different decoded strings. sourceName
                // goes in only when that extra is on the intent.
                if (getIntent().hasExtra(StringTableDecoder.decodeString(5474))) jsonObject.put(StringTableDecoder.decodeString(5475), sourceName);
                // addOptions runs after the fixed keys, so any key it puts with an existing name
                // overwrites that value, as JSONObject.put does.
                addOptions(jsonObject);

                if (isScheduled) jsonObject.put(StringTableDecoder.decodeString(5476), true);

                // The URL is built in this order: host, path, timeout, device id, session id,
                // note, then the payload. Only the payload is URL-encoded; the note is trimmed but
                // sent raw.
                data.append(new ServerConfig().apiHost);
                data.append(StringTableDecoder.decodeString(5477));
                data.append(timeoutMinutes);
                data.append(StringTableDecoder.decodeString(5478));
                data.append(currentDeviceId);
                data.append(StringTableDecoder.decodeString(5479));
                data.append(sessionId);
                data.append(StringTableDecoder.decodeString(5480));
                data.append(noteEdit.getText().toString().trim());
                data.append(StringTableDecoder.decodeString(5481));
                // The charset name is decoded at run time. An unknown name raises
                // UnsupportedEncodingException, which the catch below handles.
                data.append(URLEncoder.encode(jsonObject.toString(), StringTableDecoder.decodeString(5482)));
            } catch (JSONException | UnsupportedEncodingException e) {
                // The exception is only printed, and the request below is still started. A
                // JSONException leaves data empty, because nothing is appended until all puts
                // succeed.
                e.printStackTrace();
            }

            // RequestTask receives the URL string and Integer 0, with this activity passed for
            // both constructor arguments.
            new RequestTask(this, this).execute(data.toString(), Integer.valueOf(0));
        } else if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    /**
     * Starts a new accountItems list on each call, and each array element adds one AddressInfo
     * carrying only a street value.
     */
    private void parseAccounts(String json) {
        accountItems = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);

            // Example: for a two-element array whose second element lacks the key, one item is
            // added, and the JSONException is logged.
            for (int i = 0; i < jsonArray.length(); i++) {
                AddressInfo accountInfo = new AddressInfo();
                accountInfo.setStreet(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(5488)));
                accountItems.add(accountInfo);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(5489), e.getMessage());
        }
    }

    /**
     * If the text is not a JSON array, productNames keeps its former value, which is null on the
     * first call, and the spinner adapter gets that.
     */
    private void parseProducts(String json) {
        products = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);
            productNames = new String[jsonArray.length()];

            // Example: three elements with the fee key missing in the second give one product and
            // productNames [fee0, null, null].
            for (int i = 0; i < jsonArray.length(); i++) {
                SelectionParcel product = new SelectionParcel();
                product.setOrigin(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(5455)));
                product.setDestination(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(5456)));
                product.setFee(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(5457)));
                products.add(product);
                productNames[i] = product.getFee();
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(5458), e.getMessage());
        }
    }

    /**
     * getView inflates R.layout.bq itself, so the R.layout.gk passed to super is not what the rows
     * use.
     */
    private final class ItemAdapter extends ArrayAdapter<AddressInfo> {
        private List<AddressInfo> items;

        public ItemAdapter(Context context, List<AddressInfo> result) {
            super(context, R.layout.gk, result);
            this.items = result;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                // This is the enclosing activity's inflater, not one for the application context
                // given to the constructor.
                LayoutInflater layout = getLayoutInflater();
                view = layout.inflate(R.layout.bq, parent, false);
            }

            AddressInfo item = items.get(position);

            // When an entry is null, a recycled row keeps its old text.
            if (item != null) {
                TextView text1 = (TextView) view.findViewById(R.id.a1f);
                text1.setText(item.getStreet());
            }

            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class's onCreate already sees it.
        setRecipient(getResources().getString(R.string.ij));

        super.onCreate(savedInstanceState);

        View megaView = getLayoutInflater().inflate(R.layout.fr, null);
        // pf must exist once super.onCreate has returned, since it is looked up only afterwards.
        LinearLayout container = (LinearLayout) findViewById(R.id.pf);
        container.addView(megaView);

        accountInput = (EditText) findViewById(R.id.f4);
        typeSpinner = (Spinner) findViewById(R.id.vx);
        Button nextButton = (Button) findViewById(R.id.a0d);
        nextButton.setOnClickListener(this);

        Button cancelButton = (Button) findViewById(R.id.b5);
        cancelButton.setOnClickListener(this);
        TextView accountText = (TextView) findViewById(R.id.j7);
        accountText.setText(getString(R.string.eu));
        ImageView copyButton = (ImageView) findViewById(R.id.mv);
        copyButton.setOnClickListener(this);

        saveCheckBox = (CheckBox) findViewById(R.id.ec);
        // Forced unchecked here, so the later extra check is the only thing that turns it on when
        // the screen is created.
        saveCheckBox.setChecked(false);
        saveCheckBox.setOnClickListener(new AddressAltToggleClickListener(this));

        // An account extra locks the form: the account and product come from extras, and both the
        // text field and the spinner are disabled.
        if (extras != null && extras.get(StringTableDecoder.decodeString(5450)) != null) {
            String account = extras.getString(StringTableDecoder.decodeString(5451));
            accountInput.setText(account);
            accountInput.setEnabled(false);
            accountInput.setFocusable(false);
            // Without the parcelable, selectedProduct is null and getFee below throws
            // NullPointerException.
            selectedProduct = extras.getParcelable(StringTableDecoder.decodeString(5452));
            typeSpinner.setEnabled(false);
            typeSpinner.setFocusable(false);
            productNames = new String[1];
            productNames[0] = selectedProduct.getFee();
            products = new ArrayList<>();
            products.add(selectedProduct);
        } else {
            // Otherwise products are parsed from a JSON string extra; an intent without extras gives none.
            parseProducts(extras == null ? "[]" : extras.getString(StringTableDecoder.decodeString(5453)));
        }

        // Runs after the product setup, so the checkbox depends only on this extra and not on
        // locked mode.
        if (getIntent().hasExtra(StringTableDecoder.decodeString(5454))) saveCheckBox.setChecked(true);

        Spinner spinner = (Spinner) findViewById(R.id.vx);
        // The spinner is the same view as typeSpinner, and it lists productNames with
        // AddressAltSpinnerListener handling picks.
        spinnerAdapter = new TextItemAdapter(this, productNames);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AddressAltSpinnerListener(this));

        TextView clearButton = (TextView) findViewById(R.id.nk);
        EditText accountText1 = (EditText) findViewById(R.id.f4);
        // f4 is the same field as accountInput, and ClearTextWatcher is given the nk view to act
        // on as the text changes.
        accountText1.addTextChangedListener(new ClearTextWatcher(this, clearButton));
    }
}
