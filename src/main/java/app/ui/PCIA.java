/*
 * Collects a card number, name, product choice and note, validates them in order, and sends them
 * through RequestTask as a URL-encoded JSON payload. onCreate either locks the card number and
 * product to values passed in the Intent, or parses a JSON product list from the Intent into
 * products and productNames for the spinner. The card field can also be filled from a picked
 * contact's phone numbers or from a value returned by a nested screen. onResult dispatches on
 * pendingAction: one value shows a list dialog of card items parsed from the response. Otherwise
 * an accepted response opens PCCA with request code 1, whose result onActivityResult forwards or
 * uses.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import io.codec.StringTableDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * transactionType, transactionSubType, transactionOption, startDate, endDate, amountInput,
 * noteEdit, timeoutMinutes, sessionId, validateInput and addOptions come from the superclasses,
 * and onClick combines them with this screen's own fields.
 */
public class PCIA extends csmaBPIA implements View.OnClickListener, Callback<Object> {
    /**
     * Package-private and filled in three ways: from the Intent in onCreate, from a contact's
     * phone number, or from an extra returned to request code 1.
     */
    EditText cardNumberInput;
    private EditText nameInput;
    private Spinner typeSpinner;

    /**
     * products and productNames are index-aligned: parseProducts and the fixed-card branch of
     * onCreate write entry i of both together, and the spinner shows productNames.
     */
    List<SelectionParcel> products;
    /**
     * onClick reads origin and destination from it, so it must be set before the submit button is
     * pressed; onCreate assigns it only in the fixed-card branch.
     */
    SelectionParcel selectedProduct;
    CheckBox saveCheckBox;
    /**
     * A boxed Boolean starting at false; onClick reads it and adds the save key to the JSON only
     * when it is true.
     */
    Boolean saveRequested = false;
    private List<AddressInfo> cardItems;
    private ArrayAdapter<String> spinnerAdapter;
    private String[] productNames;
    /**
     * Request code that onActivityResult treats as a contact pick, kept distinct from code 1,
     * which is used for PCCA.
     */
    private final int contactRequestCode = 99;

    /**
     * Copies the numbers into a CharSequence array because AlertDialog.Builder.setItems takes one.
     * The same array goes to ProfileChoiceClickListener, so the listener sees the entries in the
     * order they are shown. An empty list gives a dialog with no items.
     */
    private void showPickerDialog(List<String> numbers){
        //build the dialog
        CharSequence[] arry =  new CharSequence[numbers.size()];

        for (int i = 0; i < numbers.size(); i++) {
            arry[i] = numbers.get(i);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(arry, new ProfileChoiceClickListener(this, arry));
        builder.show();
    }

    /**
     * Replaces products, then sizes productNames to the array length so index i of both lines up.
     * The value stored with setFee is the label the spinner shows. For example, a two-element
     * array gives two products and two labels. A JSONException is only logged: if element k fails,
     * the entries before k stay and productNames keeps null from index k on.
     */
    private void parseProducts(String jsonString){
        products = new ArrayList<>();

        try {
            JSONArray values = new JSONArray(jsonString);

            productNames = new String[values.length()];

            for (int i = 0; i < values.length(); i++) {
                SelectionParcel product = new SelectionParcel();
                product.setOrigin(values.getJSONObject(i).getString(StringTableDecoder.decodeString(5312)));
                product.setDestination(values.getJSONObject(i).getString(StringTableDecoder.decodeString(5313)));
                product.setFee(values.getJSONObject(i).getString(StringTableDecoder.decodeString(5314)));
                products.add(product);
                productNames[i] = product.getFee();
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(5315), e.getMessage());
        }
    }

    /**
     * Replaces cardItems with one AddressInfo per array element, storing that element's single
     * string value through setStreet, which CardAdapter shows as the row text. A JSONException is
     * logged, and the items read before it are kept.
     */
    private void parseCardItems(String jsonString){
        cardItems = new ArrayList<>();

        try {
            JSONArray values = new JSONArray(jsonString);

            for (int i = 0; i < values.length(); i++) {
                AddressInfo item = new AddressInfo();
                item.setStreet(values.getJSONObject(i).getString(StringTableDecoder.decodeString(5344)));
                cardItems.add(item);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(5345), e.getMessage());
        }
    }

    /**
     * Selects the branch in onResult. When it equals the first table string, the response is shown
     * as a card list and the field is switched to a second table string, which steers later
     * responses to the other branch unless the field is set back.
     */
    String pendingAction;
    @Override
    public final void onResult(final Object... valueArgs) {
        // The first callback argument must be the response String; other types throw
        // ClassCastException.
        final String value = (String) valueArgs[0];

        if (StringTableDecoder.decodeString(5339).equals(pendingAction)) {
            //handling action switch, display result
            pendingAction = StringTableDecoder.decodeString(5340);

            // The list dialog is built only when handleResponseAlt accepts the response. It
            // inflates layout gk, fills that layout's ListView from parseCardItems, and passes the
            // dialog instance to ProfileResultClickListener for item clicks.
            if (AppUtils2.handleResponseAlt(value, this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(StringTableDecoder.decodeString(5341));
                final View layout = inflater.inflate(R.layout.gk, null);
                builder.setView(layout);
                final AlertDialog alert11 = builder.create();

                ListView listView = (ListView) layout.findViewById(R.id.pm);

                // This must run before the adapter is created, because the adapter keeps the
                // cardItems list it is given at construction.
                parseCardItems(value);
                //display
                listView.setAdapter(new CardAdapter(getApplicationContext(), cardItems));

                listView.setOnItemClickListener(new ProfileResultClickListener(PCIA.this, alert11));

                alert11.show();
            }
        } else if (AppUtils2.handleResponseAlt(value, PCIA.this)) {
            Intent warnIntent = new Intent(PCIA.this, PCCA.class);
            warnIntent.putExtra(StringTableDecoder.decodeString(5342), value);
            startActivityForResult(warnIntent, 1);
        }
    }

    /**
     * The layout passed to super is not used for rows, since getView inflates layout bq itself and
     * writes the item's street into its a1f text view.
     */
    private final class CardAdapter extends ArrayAdapter<AddressInfo> {
        private List<AddressInfo> items;

        public CardAdapter(Context context, List<AddressInfo> items) {
            super(context, R.layout.gk, items);
            this.items = items;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // A recycled convertView is reused as is; a new row is inflated with parent's layout
            // params but not attached (false), as ListView adds it itself.
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.bq, parent, false);
            } else {
                view = convertView;
            }

            final AddressInfo item = items.get(position);
            if (item != null) {
                TextView nomorRekening = (TextView) view.findViewById(R.id.a1f);
                nomorRekening.setText(item.getStreet());
            }

            return view;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every result; after that, only OK results are handled here.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 1 comes from PCCA. The first two extras forward a fixed table-string result
            // and finish this screen; the third copies a returned value into the card number
            // field. Each branch returns so no later branch runs.
            if (requestCode == 1) {
                StringTableDecoder.decodeString(5346);
                StringTableDecoder.decodeString(5347);
                if (data != null && data.getExtras() != null) {
                    if (data.getExtras().getString(StringTableDecoder.decodeString(5348)) != null) {
                        Intent intent = new Intent();
                        intent.putExtra(StringTableDecoder.decodeString(5349), StringTableDecoder.decodeString(5350));
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    } else if (data.getExtras().getString(StringTableDecoder.decodeString(5351)) != null) {
                        Intent intent = new Intent();
                        intent.putExtra(StringTableDecoder.decodeString(5352), StringTableDecoder.decodeString(5353));
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    } else if (data.getExtras().getString(StringTableDecoder.decodeString(5354)) != null) {
                        cardNumberInput.setText(data.getExtras().getString(StringTableDecoder.decodeString(5355)));
                        return;
                    }
                }
            } else if (requestCode == contactRequestCode) {

                StringTableDecoder.decodeString(5356);
                StringTableDecoder.decodeString(5357);

                // Looks up the picked contact from the returned URI and uses only its first row.
                // Its id column is required (getColumnIndexOrThrow), while the flag column is
                // looked up with getColumnIndex.
                Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                if (cursor.moveToFirst()) {

                    String id = cursor.getString(cursor.getColumnIndexOrThrow(StringTableDecoder.decodeString(5358)));
                    String flagValue = cursor.getString(cursor.getColumnIndex(StringTableDecoder.decodeString(5359)));
                    // Phone numbers are queried only when the flag value matches a table string,
                    // ignoring case. The selection is a table string followed directly by the
                    // contact id.
                    if (flagValue.equalsIgnoreCase(StringTableDecoder.decodeString(5360))) {
                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, StringTableDecoder.decodeString(5361) + id, null, null);
                        phones.moveToFirst();
                        // prevent duplicate
                        int counter = 0;
                        List<String> listPhone = new ArrayList<>();
                        do {
                            String phoneNumber = phones.getString(phones.getColumnIndex(StringTableDecoder.decodeString(5362)));
                            // Each number passes through three replace calls before the duplicate
                            // check, so two numbers that become equal after those replacements
                            // count once.
                            String newPhoneNumber = phoneNumber.toString().replace(StringTableDecoder.decodeString(5363), StringTableDecoder.decodeString(5364)).replace(StringTableDecoder.decodeString(5365), StringTableDecoder.decodeString(5366)).replace(StringTableDecoder.decodeString(5367), StringTableDecoder.decodeString(5368));

                            // counter always equals listPhone.size(), so the print reads back the
                            // entry just added. For example, rows A, A and B leave listPhone as
                            // [A, B] with counter 2, which opens the picker.
                            if (!listPhone.contains(newPhoneNumber)) {
                                listPhone.add(newPhoneNumber);
                                System.out.println(StringTableDecoder.decodeString(5369) + listPhone.get(counter) + StringTableDecoder.decodeString(5370) + counter + StringTableDecoder.decodeString(5371) + phoneNumber + StringTableDecoder.decodeString(5372) + newPhoneNumber);
                                counter++;
                            }
                        } while (phones.moveToNext());
                        phones.close();

                        
                        // has 1 phone
                        if (counter == 1) {
                            // With exactly one unique number it goes straight into the card field;
                            // with more, showPickerDialog lets the user choose.
                            cardNumberInput.setText(listPhone.get(0).toString());
                        } else {
                            showPickerDialog(listPhone);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The mv icon opens a one-item dialog, and ProfileCopyDialogClickListener handles the
        // choice.
        if (v.getId() == R.id.mv) {
            //build the dialog
            final CharSequence[] arry = new CharSequence[]{StringTableDecoder.decodeString(5343)};

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setItems(arry, new ProfileCopyDialogClickListener(this, arry));
            dialog.show();
        } else if (v.getId() == R.id.a0d) {
            // Checks run in order and stop at the first failure, each showing a NoticeDialog with
            // title fc and its own message. The order is: card passes isValid, card has at least
            // 16 characters, name passes isValid, note passes isValid, note has at least 6
            // characters. For example, a card value that passes isValid but has 15 characters
            // shows message cz.
            if (!InputValidator.isValid(cardNumberInput.getText().toString())) {
                NoticeDialog alert = new NoticeDialog(this);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();
                alert.titleText.setText(R.string.fc);
                alert.messageText.setText(R.string.co);
            } else if (cardNumberInput.getText().toString().length() < 16) {
                NoticeDialog alert = new NoticeDialog(this);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();
                alert.titleText.setText(R.string.fc);
                alert.messageText.setText(R.string.cz);
            } else if (!InputValidator.isValid(nameInput.getText().toString())) {
                NoticeDialog alert = new NoticeDialog(this);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();
                alert.titleText.setText(R.string.fc);
                alert.messageText.setText(R.string.cd);
            } else if (!InputValidator.isValid(noteEdit.getText().toString())) {
                NoticeDialog alert = new NoticeDialog(this);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();
                alert.titleText.setText(R.string.fc);
                alert.messageText.setText(R.string.d2);
            } else if (noteEdit.getText().toString().length() < 6) {
                NoticeDialog alert = new NoticeDialog(this);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();
                alert.titleText.setText(R.string.fc);
                alert.messageText.setText(R.string.d3);
            } else {
                //start process
                //check timeout session
                if (validateInput()) {
                    // This point is reached only after the superclass's validateInput also passes;
                    // only then is the payload built and sent.
                    final String deviceId = AppUtils2.deviceId(this);
                    final JSONObject json = new JSONObject();
                    final StringBuilder url = new StringBuilder();
                    try {
                        // The date pattern comes from the string table and is applied with the
                        // default locale to both start and end dates.
                        final DateFormat df = new SimpleDateFormat(StringTableDecoder.decodeString(5316));
                        // Concatenating with a table string turns the int transactionType into a
                        // String value. Type 2 adds a formatted start date. Type 3 adds the
                        // subtype, one subtype-specific field (amount for 1 and 3, option for 2)
                        // and a formatted end date. Any other type adds neither. For example, type
                        // 3 with subtype 2 adds type, subtype, option and end date.
                        json.put(StringTableDecoder.decodeString(5317), StringTableDecoder.decodeString(5318) + transactionType);
                        if (transactionType == 2) {
                            json.put(StringTableDecoder.decodeString(5319), df.format(startDate.getTime()));
                        } else if (transactionType == 3) {
                            json.put(StringTableDecoder.decodeString(5320), StringTableDecoder.decodeString(5321) + transactionSubType);
                            if (transactionSubType == 1) {
                                json.put(StringTableDecoder.decodeString(5322), amountInput.getText().toString().trim());
                            } else if (transactionSubType == 2) {
                                json.put(StringTableDecoder.decodeString(5323), StringTableDecoder.decodeString(5324) + transactionOption);
                            } else if (transactionSubType == 3) {
                                json.put(StringTableDecoder.decodeString(5325), amountInput.getText().toString().trim());
                            }
                            json.put(StringTableDecoder.decodeString(5326), df.format(endDate.getTime()));
                        }

                        // These keys are added for every type: product origin and destination,
                        // trimmed name, session timezone and trimmed card number, then whatever
                        // addOptions contributes.
                        json.put(StringTableDecoder.decodeString(5327), selectedProduct.getOrigin());
                        json.put(StringTableDecoder.decodeString(5328), selectedProduct.getDestination());
                        json.put(StringTableDecoder.decodeString(5329), nameInput.getText().toString().trim());
                        json.put(StringTableDecoder.decodeString(5330), SessionManager.getInstance().getTimezone());
                        json.put(StringTableDecoder.decodeString(5331), cardNumberInput.getText().toString().trim());

                        addOptions(json);

                        // The save key is present only when saveRequested is true; false leaves it
                        // out rather than sending false.
                        if (saveRequested) {
                            json.put(StringTableDecoder.decodeString(5332), true);
                        }

                        // The URL order is host, timeout minutes, session id, device id, trimmed
                        // note, then the JSON, encoded with URLEncoder under a table-string
                        // charset name.
                        url.append(new ServerConfig().apiHost);
                        url.append(StringTableDecoder.decodeString(5333));
                        url.append(timeoutMinutes);
                        url.append(StringTableDecoder.decodeString(5334));
                        url.append(sessionId);
                        url.append(StringTableDecoder.decodeString(5335));
                        url.append(deviceId);
                        url.append(StringTableDecoder.decodeString(5336));
                        url.append(noteEdit.getText().toString().trim());
                        url.append(StringTableDecoder.decodeString(5337));
                        url.append(URLEncoder.encode(json.toString(), StringTableDecoder.decodeString(5338)));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The request runs with this activity as callback, so its response arrives in
                    // onResult and is routed by pendingAction.
                    new RequestTask(PCIA.this, this).execute(url.toString(), 0);
                }
            }
        } else if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setRecipient is called before super.onCreate. The form layout fo is then inflated into
        // the pf container that the base layout provides.
        setRecipient(getResources().getString(R.string.ij));
        super.onCreate(savedInstanceState);

        final LinearLayout content = (LinearLayout) findViewById(R.id.pf);
        View mLayout = getLayoutInflater().inflate(R.layout.fo, null);
        content.addView(mLayout);

        cardNumberInput = (EditText) findViewById(R.id.f4);
        typeSpinner = (Spinner) findViewById(R.id.vx);
        nameInput = (EditText) findViewById(R.id.at);

        ((Button) findViewById(R.id.a0d)).setOnClickListener(this);
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);

        ((TextView) findViewById(R.id.j7)).setText(getString(R.string.f2));

        ((ImageView) findViewById(R.id.mv)).setOnClickListener(this);

        // The checkbox starts unchecked and is checked below if the Intent carries a particular
        // table-string extra. Its clicks go to ToggleDialogClickListener.
        saveCheckBox = (CheckBox) findViewById(R.id.ec);
        saveCheckBox.setChecked(false);
        saveCheckBox.setOnClickListener(new ToggleDialogClickListener(PCIA.this));

        //handling card from intent
        final Bundle bundle = getIntent().getExtras();
        // When the Intent carries a card key, the card number and product are fixed: both inputs
        // become disabled and unfocusable, selectedProduct comes from a Parcelable extra, and
        // products and productNames hold just that product.
        if (bundle != null && bundle.get(StringTableDecoder.decodeString(5307)) != null) {

            String cardNumber = bundle.getString(StringTableDecoder.decodeString(5308));

            // set data
            cardNumberInput.setText(cardNumber);
            cardNumberInput.setEnabled(false);
            cardNumberInput.setFocusable(false);

            // add selected product
            selectedProduct = bundle.getParcelable(StringTableDecoder.decodeString(5309));

            typeSpinner.setEnabled(false);
            typeSpinner.setFocusable(false);

            productNames = new String[1];
            productNames[0] = selectedProduct.getFee();
            products = new ArrayList<>();
            products.add(selectedProduct);

        } else {
            // With no extras, the literal empty array gives an empty products list and a
            // zero-length productNames. With extras, the list is read from a table-string key.
            parseProducts(bundle == null ? "[]" : bundle.getString(StringTableDecoder.decodeString(5310)));
        }

        if (getIntent().hasExtra(StringTableDecoder.decodeString(5311))) {
            //has Key
            saveCheckBox.setChecked(true);
        }

        //product
        final Spinner spinner2 = (Spinner) findViewById(R.id.vx);
        // spinner2 is the same vx view as typeSpinner, so even a locked spinner shows productNames
        // through TextItemAdapter. ProfileSpinnerListener receives this activity for selection
        // changes.
        spinnerAdapter = new TextItemAdapter(this,
                productNames);


        spinner2.setAdapter(spinnerAdapter);
        spinner2.setOnItemSelectedListener(new ProfileSpinnerListener(PCIA.this));
        //amount
        final TextView amountText = (TextView) findViewById(R.id.nk);
        // accountNoInput is the same f4 view as cardNumberInput, so ClearTextWatcher, given the nk
        // text view, reacts to edits of the card number.
        final EditText accountNoInput = (EditText) findViewById(R.id.f4);
        accountNoInput.addTextChangedListener(new ClearTextWatcher(this, amountText));

    }

}
