/*
 * Runs a form where the user enters an account number and picks a product, then sends a request
 * built from them through RequestTask. The request payload is a JSON object that mixes form values
 * with transactionType, the dates and the options held by csmaBPIA. The request URL adds device,
 * session and note values. Replies come back through onResult. When pendingAction holds the
 * matching value, the reply becomes a list dialog of AddressInfo rows; otherwise the raw text goes
 * to PICA. onCreate fills products and productNames either from one parcelable, with the inputs
 * locked, or from a JSON array extra.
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
 * Fields are shared across onCreate, onClick and onResult: products and productNames feed the
 * spinner, and selectedProduct supplies the origin and destination sent with each request.
 */
public class csmapPIIA extends csmaBPIA implements View.OnClickListener, Callback<Object> {
    EditText accountInput;
    private Spinner typeSpinner;

    /**
     * Sent as-is under its own key in each request payload.
     */
    String sessionToken;
    /**
     * Chooses the branch in onResult; it is compared with a fixed decoded value and replaced as
     * soon as that branch is taken.
     */
    String pendingAction;

    /**
     * Rebuilt by parseAccounts for each matching reply and handed to ItemAdapter as its backing
     * list.
     */
    private List<AddressInfo> accountItems;

    /**
     * products and productNames are filled together and stay index-aligned.
     */
    List<SelectionParcel> products;
    SelectionParcel selectedProduct;
    private String[] productNames;
    private ArrayAdapter<String> spinnerAdapter;

    @Override
    public final void onResult(Object... params) {
        // Only the first parameter is read, and it must be a String or the cast throws
        // ClassCastException.
        String rawData = (String) params[0];

        // The decoded constant is the receiver of equals, so a null pendingAction falls to the
        // else branch without an exception.
        if (StringTableDecoder.decodeString(5434).equals(pendingAction)) {
            // pendingAction is replaced before the reply is checked, so it changes even when
            // handleResponseAlt rejects the reply.
            pendingAction = StringTableDecoder.decodeString(5435);

            // No dialog is built unless handleResponseAlt returns true for the raw text.
            if (AppUtils2.handleResponseAlt(rawData, this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater layout = (LayoutInflater) getSystemService(StringTableDecoder.decodeString(5436));
                View view = layout.inflate(R.layout.gk, null);
                ListView list = (ListView) view.findViewById(R.id.pm);
                // parseAccounts must run before the adapter is built, because ItemAdapter keeps
                // the list it is given. A reply that is not a JSON array leaves the list empty,
                // and the dialog then shows no rows.
                parseAccounts(rawData);
                list.setAdapter(new ItemAdapter(this.getApplicationContext(), accountItems));
                builder.setView(view);

                final AlertDialog alert = builder.create();
                alert.show();

                // The row listener is attached after show() and receives the dialog, so a row tap
                // is tied to this dialog instance.
                list.setOnItemClickListener(new AddressResultClickListener(this, alert));
            }
        } else {
            if (AppUtils2.handleResponseAlt(rawData, this)) {
                // Any other reply that passes handleResponseAlt opens PICA with the raw text as an
                // extra, under request code 1.
                Intent intent = new Intent(this, PICA.class);
                intent.putExtra(StringTableDecoder.decodeString(5437), rawData);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: mv opens a one-item chooser, a0d submits and b5 goes back. Any
        // other id does nothing.
        if (v.getId() == R.id.mv) {
            final CharSequence[] items = {StringTableDecoder.decodeString(5438)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setItems(items, new AddressCopyDialogClickListener(this, items));

            builder.show();
        } else if (v.getId() == R.id.a0d) {
            // The account text is checked untrimmed. A failing check shows a NoticeDialog and
            // returns before validateInput or any network work.
            if (!InputValidator.isValid(accountInput.getText().toString())) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(R.string.fc);
                dialog.messageText.setText(R.string.ch);
                return;
            }

            // A false result from validateInput stops the request here.
            if (!validateInput()) return;

            String currentDeviceId = AppUtils2.deviceId(this);

            JSONObject jsonObject = new JSONObject();
            StringBuilder data = new StringBuilder();

            try {
                // A new SimpleDateFormat is made on each click with the default locale, and it
                // formats both startDate and endDate below.
                DateFormat dateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(5409));

                // transactionType is appended to a decoded prefix, so the value sent is a string,
                // not a JSON number.
                jsonObject.put(StringTableDecoder.decodeString(5410), StringTableDecoder.decodeString(5411) + transactionType);

                // Only types 2 and 3 add date fields. Type 2 sends the formatted start date. Type
                // 3 sends the subtype, its fields and the end date. Any other type sends neither
                // date.
                switch (transactionType) {
                    case 2:
                        jsonObject.put(StringTableDecoder.decodeString(5412), dateFormat.format(startDate.getTime()));
                        break;
                    case 3:
                        jsonObject.put(StringTableDecoder.decodeString(5413), StringTableDecoder.decodeString(5414) + transactionSubType);

                        // Subtypes 1 and 3 both send the trimmed amount text, but under different
                        // keys. Subtype 2 sends transactionOption. Any other subtype sends no extra field,
                        // but the end date below is still added.
                        switch (transactionSubType) {
                            case 1:
                                jsonObject.put(StringTableDecoder.decodeString(5415), amountInput.getText().toString().trim());
                                break;
                            case 2:
                                jsonObject.put(StringTableDecoder.decodeString(5416), StringTableDecoder.decodeString(5417) + transactionOption);
                                break;
                            case 3:
                                jsonObject.put(StringTableDecoder.decodeString(5418), amountInput.getText().toString().trim());
                                break;
                        }

                        jsonObject.put(StringTableDecoder.decodeString(5419), dateFormat.format(endDate.getTime()));
                        break;
                }

                // selectedProduct must be non-null here. onCreate sets it only in locked mode;
                // otherwise it has to be set before Next is tapped, or getOrigin throws
                // NullPointerException.
                jsonObject.put(StringTableDecoder.decodeString(5420), selectedProduct.getOrigin());
                jsonObject.put(StringTableDecoder.decodeString(5421), selectedProduct.getDestination());
                // The timezone is read from the SessionManager singleton at send time, not cached
                // in the activity.
                jsonObject.put(StringTableDecoder.decodeString(5422), SessionManager.getInstance().getTimezone());
                // The account is trimmed here, although the validity check above ran on the
                // untrimmed text.
                jsonObject.put(StringTableDecoder.decodeString(5423), accountInput.getText().toString().trim());
                jsonObject.put(StringTableDecoder.decodeString(5424), sessionToken);

                // The presence check and the put use different decoded keys. sourceName is sent
                // only when the intent carries that extra.
                if (getIntent().hasExtra(StringTableDecoder.decodeString(5425))) jsonObject.put(StringTableDecoder.decodeString(5426), sourceName);
                // addOptions receives the object after the fixed keys are in. Any put it makes
                // with an existing name replaces that value, as JSONObject.put does.
                addOptions(jsonObject);

                // isScheduled is a Boolean unboxed here. Its key is added only when true and is
                // never sent as false.
                if (isScheduled) jsonObject.put(StringTableDecoder.decodeString(5427), true);

                // The URL is assembled in a fixed order: host, path, timeout, device id, session id,
                // note, then the payload. Only the JSON payload goes through URLEncoder.
                data.append(new ServerConfig().apiHost);
                data.append(StringTableDecoder.decodeString(5428));
                data.append(timeoutMinutes);
                data.append(StringTableDecoder.decodeString(5429));
                data.append(currentDeviceId);
                data.append(StringTableDecoder.decodeString(5430));
                data.append(sessionId);
                data.append(StringTableDecoder.decodeString(5431));
                // The note is trimmed but not URL-encoded, unlike the payload that follows.
                data.append(noteEdit.getText().toString().trim());
                data.append(StringTableDecoder.decodeString(5432));
                // The charset comes from a decoded name. An unknown name throws
                // UnsupportedEncodingException, which the catch below handles.
                data.append(URLEncoder.encode(jsonObject.toString(), StringTableDecoder.decodeString(5433)));
            } catch (JSONException | UnsupportedEncodingException e) {
                // After either exception the method goes on to start RequestTask with whatever
                // data holds. Because the URL is appended only after all puts, a JSONException
                // leaves data empty.
                e.printStackTrace();
            }

            // RequestTask receives the URL string and Integer 0, and the activity is passed for
            // both constructor arguments.
            new RequestTask(this, this).execute(data.toString(), Integer.valueOf(0));
        } else if (v.getId() == R.id.b5) {
            // b5 returns through onBackPressed, with no request.
            onBackPressed();
        }
    }

    /**
     * Replaces accountItems with a new list on every call. Each array element becomes one
     * AddressInfo with only its street set, read from one decoded key.
     */
    private void parseAccounts(String json) {
        accountItems = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);

            // Example: in a three-element array whose second element lacks the key, only the first
            // element is added. The JSONException ends the loop and is only logged.
            for (int i = 0; i < jsonArray.length(); i++) {
                AddressInfo accountInfo = new AddressInfo();
                accountInfo.setStreet(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(5439)));
                accountItems.add(accountInfo);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(5440), e.getMessage());
        }
    }

    /**
     * productNames is allocated only once the text parses as an array. Bad input leaves the
     * previous array in place, or null on the first call, for the spinner adapter.
     */
    private void parseProducts(String json) {
        products = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);
            productNames = new String[jsonArray.length()];

            // Example: with three elements where the second lacks the fee key, products gets one
            // entry and productNames becomes [fee0, null, null]. Indexes still line up for the
            // entries that parsed.
            for (int i = 0; i < jsonArray.length(); i++) {
                SelectionParcel product = new SelectionParcel();
                product.setOrigin(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(5405)));
                product.setDestination(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(5406)));
                product.setFee(jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(5407)));
                products.add(product);
                // The spinner shows fee strings, so a spinner position is also the index into
                // products.
                productNames[i] = product.getFee();
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(5408), e.getMessage());
        }
    }

    /**
     * Rows come from R.layout.bq even though the superclass is given R.layout.gk, because getView
     * inflates its own rows and never calls super.getView.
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
                // getLayoutInflater() here belongs to the enclosing activity, not to the
                // application context passed to the constructor.
                LayoutInflater layout = getLayoutInflater();
                view = layout.inflate(R.layout.bq, parent, false);
            }

            AddressInfo item = items.get(position);

            // A null entry leaves a recycled row showing whatever text it last held.
            if (item != null) {
                TextView text1 = (TextView) view.findViewById(R.id.a1f);
                text1.setText(item.getStreet());
            }

            return view;
        }
    }

    /**
     * A boxed flag that onClick unboxes, starting as false.
     */
    Boolean isScheduled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setRecipient runs before super.onCreate, so the value is already set while the base
        // class's onCreate runs.
        setRecipient(getResources().getString(R.string.ij));

        super.onCreate(savedInstanceState);

        View megaView = getLayoutInflater().inflate(R.layout.fq, null);
        // R.id.pf is looked up only after super.onCreate, so the container must already be in the
        // view hierarchy by then.
        LinearLayout container = (LinearLayout) findViewById(R.id.pf);
        container.addView(megaView);

        accountInput = (EditText) findViewById(R.id.f4);
        typeSpinner = (Spinner) findViewById(R.id.vx);
        Button nextButton = (Button) findViewById(R.id.a0d);
        nextButton.setOnClickListener(this);

        Button cancelButton = (Button) findViewById(R.id.b5);
        cancelButton.setOnClickListener(this);
        TextView accountText = (TextView) findViewById(R.id.j7);
        accountText.setText(getString(R.string.et));
        ImageView copyButton = (ImageView) findViewById(R.id.mv);
        copyButton.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();

        // An account extra switches to locked mode. The account text and the product come from
        // extras, both inputs are disabled, and products and productNames hold just that one
        // product.
        if (extras != null && extras.get(StringTableDecoder.decodeString(5401)) != null) {
            String account = extras.getString(StringTableDecoder.decodeString(5402));
            accountInput.setText(account);
            accountInput.setEnabled(false);
            accountInput.setFocusable(false);
            // The parcelable must be present, or getFee below throws NullPointerException.
            selectedProduct = extras.getParcelable(StringTableDecoder.decodeString(5403));
            typeSpinner.setEnabled(false);
            typeSpinner.setFocusable(false);
            productNames = new String[1];
            productNames[0] = selectedProduct.getFee();
            products = new ArrayList<>();
            products.add(selectedProduct);
        } else {
            // Otherwise the product list is parsed from a JSON string extra; an intent without extras gives none.
            parseProducts(extras == null ? "[]" : extras.getString(StringTableDecoder.decodeString(5404)));
        }

        // vx is the same view as typeSpinner. The adapter shows productNames, and
        // AddressSpinnerListener receives the selections.
        Spinner spinner = (Spinner) findViewById(R.id.vx);
        spinnerAdapter = new TextItemAdapter(this, productNames);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AddressSpinnerListener(this));

        Spinner notifSpinner = (Spinner) findViewById(R.id.d7);
        // Entries come from R.array.b, and the open list uses the platform's
        // simple_spinner_dropdown_item layout.
        ArrayAdapter<String> notifAdapter = new ArrayAdapter<>(this, R.layout.bu, getResources().getStringArray(R.array.b));
        notifAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        notifSpinner.setAdapter(notifAdapter);
        notifSpinner.setOnItemSelectedListener(new AddressTextSpinnerListener(this));

        TextView clearButton = (TextView) findViewById(R.id.nk);
        // f4 is the same field as accountInput. ClearTextWatcher is given the nk view along with
        // the activity and reacts to each text change.
        EditText accountText1 = (EditText) findViewById(R.id.f4);
        accountText1.addTextChangedListener(new ClearTextWatcher(this, clearButton));
    }
}
