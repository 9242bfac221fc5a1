/*
 * Runs a phone-only variant of the request screen. onCreate builds the form and may prefill and
 * lock the phone, and may tick the favorite box from intent extras. onClick validates the phone
 * and the base inputs, then builds a JSON payload and a URL sent through RequestTask. Unlike the
 * picker variant, there is no picker field and no provider or product codes. onResult either shows
 * a street-only list dialog when pendingState matches a marker, or opens csmapPPCAa with the
 * response.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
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

public class csmapPPIAa extends csmaBPIA implements View.OnClickListener, Callback<Object> {
    EditText phoneInput;
    private List<AddressInfo> items;
    CheckBox favoriteCheck;
    /**
     * When true, the payload gets an extra flag set to true; otherwise that key is omitted.
     */
    Boolean urgentFlag = false;
    /**
     * Selects the onResult branch; cleared after a match, so the list dialog opens for one
     * response per setting.
     */
    String pendingState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRecipient(getResources().getString(R.string.ij));
        super.onCreate(savedInstanceState);

        // Adds this screen's form layout into the container supplied by the base layout.
        LinearLayout configContainer = (LinearLayout)this.findViewById(R.id.pf);
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.fx, null);
        configContainer.addView(v);

        // Unlike the picker variant, no input filters are set here, so the field has no length cap
        // from this code.
        phoneInput = (EditText) this.findViewById(R.id.f4);

        Button proceedButton = (Button)this.findViewById(R.id.a0d);
        proceedButton.setOnClickListener(this);
        Button cancelButton = (Button)this.findViewById(R.id.b5);
        cancelButton.setOnClickListener(this);

        TextView messageText = (TextView) this.findViewById(R.id.j7);
        messageText.setText(getString(R.string.f1));
        ImageView imagePicker = (ImageView) this.findViewById(R.id.mv);
        imagePicker.setOnClickListener(this);

        favoriteCheck = (CheckBox) this.findViewById(R.id.ec);
        favoriteCheck.setChecked(false);
        favoriteCheck.setOnClickListener(new ConfirmCheckClickListenerC(this));

        Bundle bundle = getIntent().getExtras();
        // With the marker extra present, the passed number fills the phone field, which is then
        // locked.
        if (bundle != null) {
            if (bundle.get(StringTableDecoder.decodeString(6073))!=null) {
                String number = bundle.getString(StringTableDecoder.decodeString(6074));
                phoneInput.setText(number);
                phoneInput.setEnabled(false);
                phoneInput.setFocusable(false);
            }
        }
        // The favorite box is ticked from a separate extra, independently of the phone prefill.
        if (this.getIntent().hasExtra(StringTableDecoder.decodeString(6075))) {
            favoriteCheck.setChecked(true);
        }

        final TextView errorText = (TextView) this.findViewById(R.id.nk);
        // The watcher receives the error label so edits to the phone field can act on it.
        EditText phoneInput = (EditText) this.findViewById(R.id.f4);
        phoneInput.addTextChangedListener(new ClearTextWatcherD(this, errorText));
    }

    /**
     * Rebuilds items from scratch and reads one string field per element. A missing field throws;
     * the catch logs it and keeps the entries parsed before it.
     */
    private void parseItems(String responseString) {
        items = new ArrayList<>();
        try {
            JSONArray responseJson = new JSONArray(responseString);
            for (int i=0; i<responseJson.length(); i++) {
                AddressInfo item = new AddressInfo();
                item.setStreet(responseJson.getJSONObject(i).getString(StringTableDecoder.decodeString(6103)));
                items.add(item);
            }
        } catch (final JSONException e) {
            Log.e(StringTableDecoder.decodeString(6104), e.getMessage());
        }
    }

    /**
     * Adapter that shows each item's street
     * in the selection list
     */
    private final class BasicItemAdapter extends ArrayAdapter<AddressInfo> {

        /**
         * The same list handed to super, read directly in getView.
         */
        private List<AddressInfo> items;

        public BasicItemAdapter(Context context, List<AddressInfo> items) {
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
                addressText.setText(item.getStreet());
            }
            return view;
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: image picker, proceed or cancel.
        if (v.getId() == R.id.mv) {
            // A single-option chooser; UploadChoiceListenerC handles the pick.
            final CharSequence[] options = {StringTableDecoder.decodeString(6102)};
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(options, new UploadChoiceListenerC(this, options));
            builder.show();
        } else if (v.getId() == R.id.a0d) {
            // An invalid phone shows a notice with a transparent window background, then stops
            // before the base validateInput runs.
            if (!InputValidator.isValid(phoneInput.getText().toString())) {
                NoticeDialog prompt = new NoticeDialog(this);
                prompt.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                prompt.show();
                TextView title = prompt.titleText;
                TextView message = prompt.messageText;
                title.setText(R.string.fc);
                message.setText(R.string.ch);
                return;
            }
            if (!validateInput()) {
                return;
            }
            String deviceId = AppUtils2.deviceId(this);
            JSONObject immediateDetails = new JSONObject();
            StringBuilder builder = new StringBuilder();

            try {
                SimpleDateFormat sdf = new SimpleDateFormat(StringTableDecoder.decodeString(6076));
                immediateDetails.put(StringTableDecoder.decodeString(6077), StringTableDecoder.decodeString(6078) + transactionType);
                // Type 2 adds a start date. Type 3 adds the subtype, then the amount (subtype 1 or
                // 3) or the option (subtype 2), then an end date; other types carry only the type
                // field.
                if (transactionType == 2) {
                    immediateDetails.put(StringTableDecoder.decodeString(6079), sdf.format(startDate.getTime()));
                } else if (transactionType == 3) {
                    immediateDetails.put(StringTableDecoder.decodeString(6080), StringTableDecoder.decodeString(6081) + transactionSubType);
                    if (transactionSubType == 1) {
                        immediateDetails.put(StringTableDecoder.decodeString(6082), amountInput.getText().toString().trim());
                    } else if (transactionSubType == 2) {
                        immediateDetails.put(StringTableDecoder.decodeString(6083), StringTableDecoder.decodeString(6084) + transactionOption);
                    } else if (transactionSubType == 3) {
                        immediateDetails.put(StringTableDecoder.decodeString(6085), amountInput.getText().toString().trim());
                    }
                    immediateDetails.put(StringTableDecoder.decodeString(6086), sdf.format(endDate.getTime()));
                }
                // Unlike the picker variant, no provider or product codes are sent; the timezone
                // follows the schedule fields directly.
                immediateDetails.put(StringTableDecoder.decodeString(6087),SessionManager.getInstance().getTimezone());

                immediateDetails.put(StringTableDecoder.decodeString(6088), phoneInput.getText().toString().trim());

                // The source name is included only when the intent carries that extra.
                if (this.getIntent().hasExtra(StringTableDecoder.decodeString(6089))) {
                    immediateDetails.put(StringTableDecoder.decodeString(6090), sourceName);
                }
                // Base options are added before the urgent flag is set.
                addOptions(immediateDetails);
                if (urgentFlag) {
                    immediateDetails.put(StringTableDecoder.decodeString(6091), true);
                }
                // URL parts are appended in a fixed order: host, timeout, device id, session id,
                // note, then the URL-encoded JSON payload last.
                builder.append(new ServerConfig().apiHost);
                builder.append(StringTableDecoder.decodeString(6092));
                builder.append(timeoutMinutes);
                builder.append(StringTableDecoder.decodeString(6093));
                builder.append(deviceId);
                builder.append(StringTableDecoder.decodeString(6094));
                builder.append(sessionId);
                builder.append(StringTableDecoder.decodeString(6095));
                builder.append(noteEdit.getText().toString().trim());
                builder.append(StringTableDecoder.decodeString(6096));
                // The encoded JSON goes last so its characters stay inside one query value.
                builder.append(URLEncoder.encode(immediateDetails.toString(), StringTableDecoder.decodeString(6097)));

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // This activity is the callback, so the response comes back to onResult.
            new RequestTask(this, this).execute(builder.toString(), 0);


        } else if (v.getId() == R.id.b5) {
            onBackPressed();
        }

    }

    @Override
    public final void onResult(Object... results) {
        // The response is read as a string from the first result slot.
        final String responseString = (String) results[0];
        // With the marker on the left of the comparison, a null pendingState takes the
        // confirmation branch.
        if (StringTableDecoder.decodeString(6098).equals(pendingState)) {
            pendingState = StringTableDecoder.decodeString(6099);
            if (AppUtils2.handleResponseAlt(responseString, this))  {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(StringTableDecoder.decodeString(6100));
                View customDialog = inflater.inflate(R.layout.gk, null);
                final ListView formList = (ListView) customDialog.findViewById(R.id.pm);
                // Items are parsed before the adapter is created, so the list reflects this
                // response.
                parseItems(responseString);
                formList.setAdapter(new BasicItemAdapter(getApplicationContext(), items));

                builder.setView(customDialog);
                final AlertDialog dialog = builder.create();
                dialog.show();

                // The listener is given the dialog so a pick can close it.
                formList.setOnItemClickListener(new DialogItemClickListenerC(this, dialog));
            }
        } else {
            if (AppUtils2.handleResponseAlt(responseString, this)) {
                // The confirmation screen is started with request code 1; this file does not
                // override onActivityResult, so any handling of that result comes from the base
                // class.
                Intent intent = new Intent(this, csmapPPCAa.class);
                intent.putExtra(StringTableDecoder.decodeString(6101),responseString);
                startActivityForResult(intent, 1);
            }
        }
    }
}
