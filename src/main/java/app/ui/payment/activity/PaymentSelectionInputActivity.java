/*
 * Collects a number and one selected entry holding an origin, destination and fee, then sends them
 * with inherited transaction fields as a URL-encoded JSON request through RequestTask. onCreate
 * fills entries and the spinner labels, either from a single parcelled selection in the extras or
 * by parsing a JSON string. onClick builds the request from the input, the selection and those
 * transaction fields. onResult routes the reply by the state field to a street list dialog or to
 * PaymentSelectionConfirmActivity. onActivityResult handles that screen's result and the phone
 * numbers of a picked contact, which showChoices offers when the contact has more than one.
 */
package app.ui.payment.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import app.ui.AddressInfo;
import app.ui.Callback;
import app.ui.RequestTask;
import app.ui.SelectionParcel;
import app.ui.SessionManager;
import app.ui.csmaBPIA;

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

public class PaymentSelectionInputActivity extends csmaBPIA implements View.OnClickListener, Callback<Object> {

    /**
     * Street entries rebuilt by parseItems from a reply and shown in the dialog through
     * ItemAdapter.
     */
    private List<AddressInfo> items;

    /**
     * The entries offered for selection, filled by onCreate with the single passed-in selection or
     * by parseEntries; index i here matches index i of labels.
     */
    List<SelectionParcel> entries;
    private Spinner spinner;
    EditText input;

    private ArrayAdapter<String> adapter;

    CheckBox checkBox;
    String state;
    /**
     * Fee texts shown by the spinner adapter; labels[i] holds the fee of entries[i].
     */
    private String[] labels;

    /**
     * The request's origin and destination come from this entry, so it must be non-null when the
     * submit button is handled; onCreate sets it only when a selection is passed in the extras.
     */
    SelectionParcel selection;

    /**
     * Request code for the contact pick, kept apart from code 1 (the confirm screen) so
     * onActivityResult can tell the two results apart.
     */
    private final int PICK_CONTACT = 99;
    /**
     * Boxed flag that starts false; only when it is true does onClick add an extra boolean true
     * key to the request.
     */
    Boolean flagged = false;

    private void showChoices(List<String> list) {

        // The list is copied into a CharSequence array because AlertDialog.Builder.setItems takes
        // an array; the same array goes to OptionSelectedListener, so a click index can be mapped
        // back to its number.
        final CharSequence[] entries = new CharSequence[list.size()];

        for(int i=0; i<list.size(); i++)
            entries[i] = list.get(i);

        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentSelectionInputActivity.this);
        OptionSelectedListener listener = new OptionSelectedListener(PaymentSelectionInputActivity.this, entries);
        builder.setItems(entries, listener);
        builder.show();

    }

//--------------------------------------------------------------------------------------------------

    private final class ItemAdapter extends
            ArrayAdapter<AddressInfo> {

        private List<AddressInfo> items;

        /**
         * Keeps the list so getView can look up rows by position; each row is built in getView
         * from R.layout.bq.
         */
        public ItemAdapter(Context context, List<AddressInfo> items) {
            super(context, R.layout.gk, items);
            this.items = items;
        }

        @Override
        public final View getView(int position, View v, ViewGroup group) {

            // A recycled row is reused; otherwise one is inflated for the parent without attaching
            // it, as AdapterView requires.
            if (v == null)
                v = getLayoutInflater().inflate(R.layout.bq, group, false);

            AddressInfo item = this.items.get(position);

            if (item != null) {
                ((TextView) v.findViewById(R.id.a1f)).setText(item.getStreet());
            }

            return v;
        }
    }
    //----------------------------------------------------------------------------------------------

    private void parseEntries(String str) {

        // entries and labels are replaced together, and labels is sized from the array length
        // before the loop. So if element 1 of a three-element array lacks a key, entries holds one
        // item and labels is fee0 followed by two nulls.
        entries = new ArrayList<SelectionParcel>();

        try {
            JSONArray arr = new JSONArray(str);
            labels = new String[arr.length()];

            for (int i = 0; i < arr.length(); i++) {

                SelectionParcel entry = new SelectionParcel();
                // Each element is fetched once per field, three times in all; a missing field
                // throws and ends the loop.
                entry.setOrigin(arr.getJSONObject(i).getString(StringTableDecoder.decodeString(6169)));
                entry.setDestination(arr.getJSONObject(i).getString(StringTableDecoder.decodeString(6170)));
                entry.setFee(arr.getJSONObject(i).getString(StringTableDecoder.decodeString(6171)));

                entries.add(entry);

                labels[i] = entry.getFee();
            }

        } catch (JSONException e) {
            // If the text is not a JSON array at all, the error is logged, entries is left empty
            // and labels keeps its earlier value.
            Log.e(StringTableDecoder.decodeString(6172), e.getMessage());
        }
    }

        private void parseItems(String str) {

            // Works like parseEntries: a fresh list on each call, holding only the items parsed
            // before any JSONException.
            items = new ArrayList<AddressInfo>();

            try {
                JSONArray arr = new JSONArray(str);

                for(int i = 0; i < arr.length(); i++) {

                    AddressInfo item = new AddressInfo();

                    JSONObject obj = arr.getJSONObject(i);

                    item.setStreet(obj.getString(StringTableDecoder.decodeString(6203)));
                    items.add(item);
                }

            } catch (JSONException e) {
                Log.e(StringTableDecoder.decodeString(6204), e.getMessage());
            }
        }





    @Override
    public final void onResult(Object... result) {

        // The first callback argument is cast to String and used as the server reply.
        String message = (String) result[0];


            if (StringTableDecoder.decodeString(6197).equals(state)) {

                // state changes before the reply is checked, so it is overwritten even when
                // handleResponseAlt rejects the reply.
                state = StringTableDecoder.decodeString(6198);

                if (AppUtils2.handleResponseAlt(message, this)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = (LayoutInflater)
                            getSystemService(StringTableDecoder.decodeString(6199));
                    View dialogView = inflater.
                            inflate(R.layout.gk, null);

                    ListView list = (ListView) dialogView.findViewById(R.id.pm);

                    // The reply is parsed as a JSON array of street objects to fill items before
                    // the adapter is made from that list.
                    parseItems(message);
                    ItemAdapter adapter = new ItemAdapter(getApplicationContext(), items);
                    list.setAdapter(adapter);

                    builder.setView(dialogView);

                    AlertDialog dialog = builder.create();
                    dialog.show();

                    // The item click listener receives the created dialog along with the activity.
                    list.setOnItemClickListener(new DropdownItemClickListener(this, dialog));
                }

            } else {

                if (AppUtils2.handleResponseAlt(message, this)) {

                    // Unlike the other input screen, only the reply is forwarded here; request
                    // code 1 is what onActivityResult matches for this screen's result.
                    Intent i = new Intent(this, PaymentSelectionConfirmActivity.class);
                    i.putExtra(StringTableDecoder.decodeString(6200), message);
                    startActivityForResult(i, 1);
                }
            }
    }





    //----------------------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        // super runs first, and after that only RESULT_OK results are handled.
        super.onActivityResult(reqCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            if (reqCode == 1) { // from confirm page

                String some = StringTableDecoder.decodeString(6205);
                String other = StringTableDecoder.decodeString(6206);

                if (null != data) {

                    // A result without extras ends handling here.
                    if (data.getExtras() == null) return;

                    // Three extras are checked in order. Each of the first two closes this screen
                    // with RESULT_OK and a result extra, passing the outcome on to the screen that
                    // started this one. Only when neither is present does the third write a
                    // returned value into input, read under a different key from the one checked.
                    String slipText = data.getExtras().getString(StringTableDecoder.decodeString(6207));

                    if (slipText != null) {
                        Intent intent = new Intent();
                        intent.putExtra(StringTableDecoder.decodeString(6208), StringTableDecoder.decodeString(6209));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        String slipText2=data.getExtras().getString(StringTableDecoder.decodeString(6210));
                        if(slipText2 != null){
                            Intent intent = new Intent();
                            intent.putExtra(StringTableDecoder.decodeString(6211), StringTableDecoder.decodeString(6212));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            String slipText3 = data.getExtras().getString(StringTableDecoder.decodeString(6213));
                            if (slipText3 != null) {
                                input.setText(data.getExtras().getString(StringTableDecoder.decodeString(6214)));
                            }
                        }
                    }
                }
            } else if (reqCode == PICK_CONTACT) {

                String some = StringTableDecoder.decodeString(6215);
                String other = StringTableDecoder.decodeString(6216);

                Uri contactData = data.getData();
                // The picked contact's URI is queried with managedQuery, and only the first row is
                // used.
                Cursor c = managedQuery(contactData, null, null, null, null);
                if (c.moveToFirst()) {

                    String id = c.getString(c.getColumnIndexOrThrow(StringTableDecoder.decodeString(6217)));

                    // Phone rows are queried only when the has-phone column matches the table
                    // value, ignoring case; the selection string is the table prefix with the
                    // contact id appended.
                    String hasPhone = c.getString(c.getColumnIndex(StringTableDecoder.decodeString(6218)));
                    if (hasPhone.equalsIgnoreCase(StringTableDecoder.decodeString(6219))) {

                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                StringTableDecoder.decodeString(6220) + id,
                                null, null);
                        phones.moveToFirst();
                        java.util.List<String> contacts = new java.util.ArrayList<String>();
                        // cnt counts the distinct numbers and stays equal to contacts.size(), so
                        // contacts.get(cnt) in the log line reads the number just added before
                        // cnt++ advances.
                        int cnt = 0;
                        do {
                            String phoneNo = phones.getString(phones.getColumnIndex(StringTableDecoder.decodeString(6221)));
                            // Three table-driven replacements normalize each number before the
                            // duplicate check, so two rows that differ only in the replaced parts
                            // count once.
                            String strinse = phoneNo.toString()
                                    .replace(StringTableDecoder.decodeString(6222),StringTableDecoder.decodeString(6223))
                                    .replace(StringTableDecoder.decodeString(6224), StringTableDecoder.decodeString(6225))
                                    .replace(StringTableDecoder.decodeString(6226), StringTableDecoder.decodeString(6227));
                            boolean found = contacts.contains(strinse);
                            if(!found) {
                                contacts.add(strinse);
                                System.out.println(StringTableDecoder.decodeString(6228) + contacts.get(cnt) + StringTableDecoder.decodeString(6229) + (cnt++) + StringTableDecoder.decodeString(6230) + phoneNo + StringTableDecoder.decodeString(6231) + strinse);
                            }
                        } while (phones.moveToNext());
                        phones.close();
                        //call select dialog
                        if(cnt == 1) {
                            String telo = contacts.get(0).toString();
                            input.setText(telo);
                        } else {
                            showChoices(contacts);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // R.id.mv opens a dialog with two options; ContactOptionsListener gets the same array so
        // it can resolve the chosen option.
        if (v.getId() == R.id.mv) {

            final String [] items = new String [] {StringTableDecoder.decodeString(6201), StringTableDecoder.decodeString(6202)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ContactOptionsListener listener = new ContactOptionsListener(this, items);
            builder.setItems(items, listener);
            builder.show();



        } else if (v.getId() == R.id.a0d) {

            // An invalid number shows a notice and returns before validateInput runs or any
            // request is built.
            if(InputValidator.isValid(input.getText().toString()) == false){
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(R.string.fc);
                dialog.messageText.setText(R.string.cn);
                return;
            }

            // When validateInput returns false, no request is sent.
            if(this.validateInput() == false) return;

            String deviceId = AppUtils2.deviceId(this);
            JSONObject object = new JSONObject();
            StringBuilder builder = new StringBuilder();

            try {
                // One formatter, built from a table pattern, is used for both the start and end
                // dates.
                DateFormat df = new SimpleDateFormat(StringTableDecoder.decodeString(6173));

                // The transaction type is sent as text. Values other than 2 and 3 add no date or
                // subtype fields; 2 adds only the start date; 3 adds the subtype, at most one
                // subtype field and the end date.
                object.put(StringTableDecoder.decodeString(6174), StringTableDecoder.decodeString(6175) + transactionType);

                if (transactionType == 2) {
                    object.put(StringTableDecoder.decodeString(6176), df.format(startDate.getTime()));
                } else if (transactionType == 3) {

                    object.put(StringTableDecoder.decodeString(6177), StringTableDecoder.decodeString(6178) + transactionSubType);

                    // Subtypes 1 and 3 both send the trimmed amountInput text, under different
                    // keys. Subtype 2 sends transactionOption as text.
                    if (transactionSubType == 1)
                        object.put(StringTableDecoder.decodeString(6179), amountInput.getText().toString().trim());
                    else if (transactionSubType == 2)
                        object.put(StringTableDecoder.decodeString(6180), (StringTableDecoder.decodeString(6181) + transactionOption));
                    else if (transactionSubType == 3)
                        object.put(StringTableDecoder.decodeString(6182), amountInput.getText().toString().trim());


                    object.put(StringTableDecoder.decodeString(6183), df.format(endDate.getTime()));
                }

                // The selected entry's origin and destination go into every request, so selection
                // must already be set at this point.
                object.put(StringTableDecoder.decodeString(6184), selection.getOrigin());
                object.put(StringTableDecoder.decodeString(6185), selection.getDestination());
                object.put(StringTableDecoder.decodeString(6186), SessionManager.getInstance().getTimezone());
                object.put(StringTableDecoder.decodeString(6187), input.getText().toString().trim());

                // sourceName is included only when the launching intent has the checked extra.
                if(getIntent().hasExtra(StringTableDecoder.decodeString(6188))){
                    object.put(StringTableDecoder.decodeString(6189), sourceName);
                }

                // addOptions adds its entries to the same object before the optional flag.
                addOptions(object);
                if(flagged){
                    object.put(StringTableDecoder.decodeString(6190),true);
                }

                ServerConfig os = new ServerConfig();

                // The URL is the API host, then table separators alternating with the timeout,
                // device id, session id and trimmed note text, ending with the JSON encoded under
                // the table charset name.
                builder.append(os.apiHost);
                builder.append(StringTableDecoder.decodeString(6191));
                builder.append(timeoutMinutes);
                builder.append(StringTableDecoder.decodeString(6192));
                builder.append(deviceId);
                builder.append(StringTableDecoder.decodeString(6193));
                builder.append(sessionId);
                builder.append(StringTableDecoder.decodeString(6194));
                builder.append(noteEdit.getText().toString().trim());
                builder.append(StringTableDecoder.decodeString(6195));
                builder.append(URLEncoder.encode(object.toString(),
                        StringTableDecoder.decodeString(6196)));

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // This activity fills both constructor arguments; it implements Callback<Object>,
            // whose onResult above reads the reply.
            new RequestTask(this, this).execute(builder.toString(), Integer.valueOf(0));

        } else if (v.getId() == R.id.b5){
            onBackPressed();

        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The recipient text is set before super.onCreate, so it is already in place when the
        // inherited setup runs.
        setRecipient(getResources().getString(R.string.ij));
        super.onCreate(savedInstanceState);

        // The form layout is appended into R.id.pf before any lookups, so views inside the added
        // child can be found.
        LinearLayout layout = (LinearLayout) findViewById(R.id.pf);
        View child = getLayoutInflater().inflate(R.layout.fy, null);
        layout.addView(child);

        input = (EditText) findViewById(R.id.f4);
        spinner = (Spinner) findViewById(R.id.vx);

        final Button b = (Button) findViewById(R.id.a0d);
        b.setOnClickListener(this);
        final Button b1 = (Button) findViewById(R.id.b5);
        b1.setOnClickListener(this);

        final TextView text = (TextView) findViewById(R.id.j7);
        text.setText(getString(R.string.f2));

        final ImageView c = (ImageView) findViewById(R.id.mv);
        c.setOnClickListener(this);

        checkBox = (CheckBox) findViewById(R.id.ec);
        // The checkbox starts unchecked and is checked further down only when the intent has the
        // matching extra.
        checkBox.setChecked(false);
        ConfirmToggleListener listener = new ConfirmToggleListener(this);
        checkBox.setOnClickListener(listener);

        // get fields
        Bundle b2 = getIntent().getExtras();
        // A passed-in selection locks both the number field and the spinner and becomes the only
        // entry and label. Otherwise the entries are parsed from a JSON string read from b2 in the
        // else branch, so the screen expects to be started with extras.
        if (b2 != null && b2.get(StringTableDecoder.decodeString(6164)) != null) {
            String telno = b2.getString(StringTableDecoder.decodeString(6165));
            input.setText(telno);
            input.setEnabled(false);
            input.setFocusable(false);

            selection = (SelectionParcel) b2.getParcelable(StringTableDecoder.decodeString(6166));
            spinner.setEnabled(false);
            spinner.setFocusable(false);

            labels = new String[1];
            labels[0] = selection.getFee();
            entries = new ArrayList<SelectionParcel>();
            entries.add(selection);
        } else {
            // create list from json string
            parseEntries(b2.getString(StringTableDecoder.decodeString(6167)));
        }

        if (getIntent().hasExtra(StringTableDecoder.decodeString(6168))) {
            checkBox.setChecked(true);
        }

        // spinner menu
        Spinner spinner = (Spinner) findViewById(R.id.vx);
        // The local spinner finds the same R.id.vx view as the field; the adapter shows labels, so
        // it depends on what parseEntries or the prefilled branch left there.
        adapter = new TextItemAdapter(this, labels);
        spinner.setAdapter(adapter);

        // Spinner selection changes go to ItemSelectedListener, which is given this activity.
        spinner.setOnItemSelectedListener(new  ItemSelectedListener(this));

        TextView clearText = (TextView) findViewById(R.id.nk);
        // This is the same R.id.f4 view as input, so the clear-text watcher follows edits of the
        // number field.
        EditText text1 = (EditText) findViewById(R.id.f4);

        ClearTextWatcher2 minListener = new ClearTextWatcher2(this, clearText);
        text1.addTextChangedListener(minListener);
    }
}
