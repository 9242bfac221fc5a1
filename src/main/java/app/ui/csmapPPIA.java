/*
 * Runs a screen where the user enters a phone number and picks an entry, then sends a request
 * built from both plus the base class's transaction settings. onCreate builds the form and reads
 * intent extras: either a preset item that fills and locks the fields, or a code passed on to the
 * picker. onClick validates the inputs, builds a JSON payload and a URL, and hands them to
 * RequestTask. The response returns through onResult, which either shows a selectable list or
 * opens a confirmation screen. onActivityResult handles both the picker and the confirmation
 * screen. It finishes this screen, or it stores the picked providerCode and productCode that the
 * next payload reads.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class csmapPPIA extends csmaBPIA implements View.OnClickListener, Callback<Object> {
    EditText pickerInput;
    EditText phoneInput;
    private List<AddressInfo> items;
    private SelectionParcel selectedItem;
    CheckBox favoriteCheck;
    /**
     * When true, the payload gets an extra flag set to true; otherwise that key is left out.
     */
    Boolean urgentFlag = false;
    /**
     * Decides which branch onResult takes; onResult clears it after a match, so only one response
     * per setting opens the list dialog.
     */
    String pendingState;
    /**
     * Set only when the intent has no preset item; passed to the picker list activity.
     */
    private String selectedCode;
    /**
     * Filled either from the preset parcel's origin and destination or from the picker's result,
     * and sent with productCode in every payload.
     */
    String providerCode;
    String productCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRecipient(getResources().getString(R.string.ij));
        super.onCreate(savedInstanceState);
        // Inflates this screen's form and adds it to the container that the base layout provides.
        LinearLayout configContainer = (LinearLayout)this.findViewById(R.id.pf);
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.fv, null);
        configContainer.addView(v);
        MaxLengthInputFilter filter = new MaxLengthInputFilter(this);

        phoneInput = (EditText) this.findViewById(R.id.f4);
        // Filters run in array order: the custom filter first, then a hard cap of 13 characters.
        InputFilter[] FilterArray = new InputFilter[2];
        FilterArray[0] = filter;
        FilterArray[1] = new InputFilter.LengthFilter(13);
        phoneInput.setFilters(FilterArray);


        Button proceedButton = (Button)this.findViewById(R.id.a0d);
        proceedButton.setOnClickListener(this);
        Button cancelButton = (Button)this.findViewById(R.id.b5);
        cancelButton.setOnClickListener(this);

        TextView messageText = (TextView) this.findViewById(R.id.j7);
        messageText.setText(getString(R.string.f0));
        ImageView imagePicker = (ImageView) this.findViewById(R.id.mv);
        imagePicker.setOnClickListener(this);

        pickerInput = (EditText) this.findViewById(R.id.ug);
        pickerInput.setOnClickListener(this);

        favoriteCheck = (CheckBox) this.findViewById(R.id.ec);
        favoriteCheck.setChecked(false);
        favoriteCheck.setOnClickListener(new ConfirmCheckClickListenerB(this));

        Bundle bundle = getIntent().getExtras();
        // With the marker extra present, phone and picker are prefilled and locked, and the
        // favorite box is ticked. Without it, only selectedCode is kept for the picker.
        if (bundle != null) {
            if (bundle.get(StringTableDecoder.decodeString(6014))!=null) {
                String number = bundle.getString(StringTableDecoder.decodeString(6015));
                phoneInput.setText(number);
                phoneInput.setEnabled(false);
                phoneInput.setFocusable(false);
                favoriteCheck.setChecked(true);

                // The picker shows the parcel's fee; its origin and destination become the codes
                // sent later.
                selectedItem = bundle.getParcelable(StringTableDecoder.decodeString(6016));
                pickerInput.setEnabled(false);
                pickerInput.setFocusable(false);
                pickerInput.setText(selectedItem.getFee());
                providerCode = selectedItem.getOrigin();
                productCode = selectedItem.getDestination();
            }
            else {
                selectedCode = bundle.getString(StringTableDecoder.decodeString(6017));
            }
        }

        // The watcher gets the error label so edits to the phone field can act on it.
        final TextView errorText = (TextView) this.findViewById(R.id.nk);
        EditText phoneInput = (EditText) this.findViewById(R.id.f4);
        phoneInput.addTextChangedListener(new ClearTextWatcherC(this, errorText));
    }

    /**
     * Replaces items with a new list on each call. Each array element must be an object with four
     * string fields, or getString throws. The catch logs and keeps what was parsed so far: with
     * three elements where the second lacks a key, items ends with one entry.
     */
    private void parseItems(String responseString) {
        items = new ArrayList<>();
        try {
            JSONArray responseJson = new JSONArray(responseString);
            for (int i=0; i<responseJson.length(); i++) {
                AddressInfo item = new AddressInfo();
                item.setStreet(responseJson.getJSONObject(i).getString(StringTableDecoder.decodeString(6048)));
                item.setCountry(responseJson.getJSONObject(i).getString(StringTableDecoder.decodeString(6049)));
                item.setPostalCode(responseJson.getJSONObject(i).getString(StringTableDecoder.decodeString(6050)));
                item.setCity(responseJson.getJSONObject(i).getString(StringTableDecoder.decodeString(6051)));
                items.add(item);
            }
        } catch (final JSONException e) {
            Log.e(StringTableDecoder.decodeString(6052), e.getMessage());
        }
    }

    /**
     * Adapter that shows each item's street and city
     * in the selection list
     */
    private final class FormItemAdapter extends ArrayAdapter<AddressInfo> {

        /**
         * The same list passed to super, read directly in getView.
         */
        private List<AddressInfo> items;

        public FormItemAdapter(Context context, List<AddressInfo> items) {
            super(context, R.layout.gk, items);
            this.items = items;

        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                LayoutInflater vi = getLayoutInflater();
                view = vi.inflate(R.layout.bq, parent, false);
            }

            AddressInfo item = items.get(position);

            if (item != null) {
            TextView addressText = (TextView) view.findViewById(R.id.a1f);
                addressText.setText(item.getStreet()+StringTableDecoder.decodeString(6013)+item.getCity());
            }
            return view;
        }

    }

    /**
     * Dispatches on the clicked view's id: image picker, proceed, cancel, or the picker field.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mv) {
            // A single-option chooser; UploadChoiceListenerB handles the pick.
            final CharSequence[] options = {StringTableDecoder.decodeString(6047)};
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(options, new UploadChoiceListenerB(this, options));
            builder.show();
        } else if (v.getId() == R.id.a0d) {
            // Checks run in order: picker text, phone, then the base validateInput. The first
            // failure shows its message or stops, and nothing is sent.
            if (!InputValidator.isValid(pickerInput.getText().toString())) {
                DialogHelper.showTextDialog(this, getResources().getString(R.string.fc),
                        getResources().getString(R.string.d4));
                return;
            }
            if (!InputValidator.isValid(phoneInput.getText().toString())) {
                DialogHelper.showTextDialog(this, getResources().getString(R.string.fc),
                        getResources().getString(R.string.ch));
                return;
            }
            if (!validateInput()) {
                return;
            }
            String deviceId = AppUtils2.deviceId(this);
            JSONObject immediateDetails = new JSONObject();
            StringBuilder builder = new StringBuilder();

            try {
                SimpleDateFormat sdf = new SimpleDateFormat(StringTableDecoder.decodeString(6018));
                immediateDetails.put(StringTableDecoder.decodeString(6019), StringTableDecoder.decodeString(6020) + transactionType);
                // Type 2 adds a start date. Type 3 adds the subtype, then the amount (subtype 1 or
                // 3) or the option (subtype 2), then an end date. For example, type 3 subtype 2
                // yields type, subtype, option and end date; other types carry only the type
                // field.
                if (transactionType == 2) {
                    immediateDetails.put(StringTableDecoder.decodeString(6021), sdf.format(startDate.getTime()));
                } else if (transactionType == 3) {
                    immediateDetails.put(StringTableDecoder.decodeString(6022), StringTableDecoder.decodeString(6023) + transactionSubType);
                    if (transactionSubType == 1) {
                        immediateDetails.put(StringTableDecoder.decodeString(6024), amountInput.getText().toString().trim());
                    } else if (transactionSubType == 2) {
                        immediateDetails.put(StringTableDecoder.decodeString(6025), StringTableDecoder.decodeString(6026) + transactionOption);
                    } else if (transactionSubType == 3) {
                        immediateDetails.put(StringTableDecoder.decodeString(6027), amountInput.getText().toString().trim());
                    }
                    immediateDetails.put(StringTableDecoder.decodeString(6028), sdf.format(endDate.getTime()));
                }
                immediateDetails.put(StringTableDecoder.decodeString(6029),providerCode);
                immediateDetails.put(StringTableDecoder.decodeString(6030),productCode);
                immediateDetails.put(StringTableDecoder.decodeString(6031),SessionManager.getInstance().getTimezone());

                immediateDetails.put(StringTableDecoder.decodeString(6032), phoneInput.getText().toString().trim());

                // The source name is added only when the intent carries that extra.
                if (this.getIntent().hasExtra(StringTableDecoder.decodeString(6033))) {
                    immediateDetails.put(StringTableDecoder.decodeString(6034), sourceName);
                }
                // Base options go in before the urgent flag, so the flag is set after whatever
                // addOptions puts under that key.
                addOptions(immediateDetails);
                if (urgentFlag) {
                    immediateDetails.put(StringTableDecoder.decodeString(6035), true);
                }
                // URL parts are appended in a fixed order: host, timeout, device id, session id,
                // note, then the URL-encoded JSON payload last.
                builder.append(new ServerConfig().apiHost);
                builder.append(StringTableDecoder.decodeString(6036));
                builder.append(timeoutMinutes);
                builder.append(StringTableDecoder.decodeString(6037));
                builder.append(deviceId);
                builder.append(StringTableDecoder.decodeString(6038));
                builder.append(sessionId);
                builder.append(StringTableDecoder.decodeString(6039));
                builder.append(noteEdit.getText().toString().trim());
                builder.append(StringTableDecoder.decodeString(6040));
                // The JSON is URL-encoded and placed last, so its characters stay inside one query
                // value.
                builder.append(URLEncoder.encode(immediateDetails.toString(), StringTableDecoder.decodeString(6041)));

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // This activity is passed as the callback, so the response arrives in onResult.
            new RequestTask(this, this).execute(builder.toString(), 0);


        } else if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.ug) {
            // Request code 1 is shared with the confirmation screen; onActivityResult tells them
            // apart by which extra comes back.
            Intent intent = new Intent(this, PpSelectionListActivity.class);
            intent.putExtra(StringTableDecoder.decodeString(6042), selectedCode);
            startActivityForResult(intent, 1);
        }

    }

    @Override
    public final void onResult(Object... results) {
        // The response is expected as a string in the first result slot.
        final String responseString = (String) results[0];
        // The marker is compared on the left, so a null pendingState falls to the confirmation
        // branch.
        if (StringTableDecoder.decodeString(6043).equals(pendingState)) {
            pendingState = StringTableDecoder.decodeString(6044);
            // Both branches proceed only when handleResponseAlt accepts the response.
            if (AppUtils2.handleResponseAlt(responseString, this))  {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(StringTableDecoder.decodeString(6045));
                View customDialog = inflater.inflate(R.layout.gk, null);
                final ListView formList = (ListView) customDialog.findViewById(R.id.pm);
                // Parsing happens before the adapter is built, so the list shows this response's
                // entries.
                parseItems(responseString);
                formList.setAdapter(new FormItemAdapter(getApplicationContext(), items));

                builder.setView(customDialog);
                final AlertDialog dialog = builder.create();
                dialog.show();

                // The listener gets the dialog and the list so a pick can read the row and close
                // the dialog.
                formList.setOnItemClickListener(new ListItemClickListener(this, dialog, formList));
            }
        } else {
            if (AppUtils2.handleResponseAlt(responseString, this)) {
                Intent intent = new Intent(this, PpConfirmActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(6046),responseString);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request code 1 are handled; other results are ignored here.
        if (resultCode == RESULT_OK && requestCode == 1) {
            StringTableDecoder.decodeString(6053);
            StringTableDecoder.decodeString(6054);
            if (data!=null && data.getExtras()!=null) {
                // The first two keys end this screen with an OK result carrying a marker, passing
                // the outcome to the caller.
                if(data.getExtras().getString(StringTableDecoder.decodeString(6055))!=null) {
                    Intent intent = new Intent();
                    intent.putExtra(StringTableDecoder.decodeString(6056), StringTableDecoder.decodeString(6057));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else if(data.getExtras().getString(StringTableDecoder.decodeString(6058))!=null) {
                    Intent intent = new Intent();
                    intent.putExtra(StringTableDecoder.decodeString(6059), StringTableDecoder.decodeString(6060));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else if(data.getExtras().getString(StringTableDecoder.decodeString(6061))!=null) {
                    // The value must split into at least three parts. For parts a, b, c,
                    // providerCode becomes a, productCode becomes b, and the picker shows c.
                    String[] codes = data.getExtras().getString(StringTableDecoder.decodeString(6062)).split(StringTableDecoder.decodeString(6063));
                    providerCode = codes[0];
                    productCode = codes[1];
                    pickerInput.setText(codes[2]);

                }
            }
        }
    }
}
