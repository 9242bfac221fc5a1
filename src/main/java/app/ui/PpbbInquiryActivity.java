/*
 * Runs a multi-request inquiry. onCreate fills the fee spinner from either a preset
 * SelectionParcel or a JSON list in the extras, then sends a first request that carries no
 * payload. Replies come back through onResult, which compares pendingStep with three table strings
 * to choose a branch: show parsed addresses in a dialog list, split the reply into entries for the
 * secondary spinner, or pass the reply to PpbbConfirmActivity. The inquiry button validates the
 * id, builds a JSON payload from the inherited scheduling fields plus the selected item, and sets
 * pendingStep before its RequestTask is created.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
 * Inquiry screen with a fee spinner of SelectionParcel entries. pendingStep records which request is
 * outstanding, so onResult knows how to read the reply.
 */
public class PpbbInquiryActivity extends csmaBPIA implements View.OnClickListener, Callback<Object> {

    /**
     * Source of the origin and destination sent by onClick, which needs it non-null; onCreate
     * assigns it only on the preset path, and package access lets the listener classes that
     * receive this activity set it too.
     */
    SelectionParcel selectedItem;

    CheckBox agreeBox;
    EditText inputField;
    private TextView titleView;
    private TextView errorView;
    private TextView noteView;
    private TextView footerView;
    private LinearLayout hintPanel;
    private Spinner primarySpinner;
    private Spinner secondarySpinner;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * items and itemNames share indices: entry i of the spinner text is the fee of items.get(i).
     */
    List<SelectionParcel> items;
    private List<AddressInfo> options;
    String pendingStep;
    private String[] itemNames;

    /**
     * Sent as-is in the payload; while it is null, JSONObject.put removes the key, so the field is
     * simply absent.
     */
    String referenceCode;
    /**
     * Device id captured in onCreate and appended to the first request's address.
     */
    String sessionId3;
    /**
     * When true, onClick adds a true flag to the payload; when false, the key is left out rather
     * than sent as false.
     */
    Boolean confirmed = false;

    /**
     * Replaces items with one SelectionParcel per JSON object, copying origin, destination and
     * fee, and records each fee in itemNames for the spinner. An empty array gives two empty
     * collections; on a parse error, items keeps the entries parsed so far while the later
     * itemNames slots stay null.
     */
    private void loadItems(String itemsJson) {
        items = new ArrayList<SelectionParcel>();
        try {
            JSONArray traffics = new JSONArray(itemsJson);
            itemNames = new String[traffics.length()];
            for (int i = 0; i < traffics.length(); i++) {
                final SelectionParcel item = new SelectionParcel();

                item.setOrigin(traffics.getJSONObject(i).getString(StringTableDecoder.decodeString(5853)));
                item.setDestination(traffics.getJSONObject(i).getString(StringTableDecoder.decodeString(5854)));
                item.setFee(traffics.getJSONObject(i).getString(StringTableDecoder.decodeString(5855)));

                items.add(item);

                itemNames[i] = item.getFee();
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(5856), e.getMessage());
        }
    }

    /**
     * Builds a fresh options list that holds only a street for each JSON object in the reply text.
     */
    private void loadOptions(String optsJson) {
        options = new ArrayList<AddressInfo>();
        try {
            // This local array hides the field of the same name, which is why the add below goes
            // through this.options.
            JSONArray options = new JSONArray(optsJson);
            for (int i = 0; i < options.length(); i++) {
                final AddressInfo opt = new AddressInfo();

                opt.setStreet(options.getJSONObject(i).getString(StringTableDecoder.decodeString(5891)));

                this.options.add(opt);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(5892), e.getMessage());
        }
    }

    @Override
    public final void onResult(Object... params) {
        // The reply text is the first argument; the branch is chosen by the current pendingStep,
        // not by the reply's content.
        String ret = (String) params[0];
        if (StringTableDecoder.decodeString(5881).equals(pendingStep)) {
            // pendingStep moves on before the reply is checked, so the next reply takes another
            // branch even when this one is rejected.
            pendingStep = StringTableDecoder.decodeString(5882);

            if (AppUtils2.handleResponseAlt(ret, this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(StringTableDecoder.decodeString(5883));

                View v = inflater.inflate(R.layout.gk, null);
                // This ListView local hides the options field; this.options below is the parsed
                // address list.
                final ListView options = (ListView) v.findViewById(R.id.pm);

                // The whole reply is parsed as a JSON array of address objects.
                loadOptions(ret);

                options.setAdapter(new SelectionAdapter(this.getApplicationContext(), this.options));
                builder.setView(v);
                AlertDialog dialog = builder.create();
                dialog.show();

                options.setOnItemClickListener(new DialogItemClickListener(this, dialog));
            }
        } else if (StringTableDecoder.decodeString(5884).equals(pendingStep)) {
            if (AppUtils2.handleResponseAlt(ret, this)) {
                // Both replaceAll and split take regular expressions, so the table strings act as
                // patterns; the resulting pieces become the secondary spinner's entries in reply
                // order.
                ret = ret.replaceAll(StringTableDecoder.decodeString(5885), StringTableDecoder.decodeString(5886));
                String[] labels = ret.split(StringTableDecoder.decodeString(5887));

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.bu, labels);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                secondarySpinner.setAdapter(adapter);

                secondarySpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
            }
        } else if (pendingStep.equals(StringTableDecoder.decodeString(5888))) {
            if (AppUtils2.handleResponseAlt(ret, this)) {
                Intent i = new Intent(this, PpbbConfirmActivity.class);
                i.putExtra(StringTableDecoder.decodeString(5889), ret);
                // Request code 1 identifies the confirm screen's answer in onActivityResult.
                this.startActivityForResult(i, 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // mv is the image view wired in onCreate; it opens a one-entry chooser, and
        // UploadChoiceListener handles the pick.
        if (v.getId() == R.id.mv) {
            final CharSequence[] items = {StringTableDecoder.decodeString(5890)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(items, new UploadChoiceListener(this, items));
            builder.show();
        } else if (v.getId() == R.id.a0d) {
            // A rejected id shows a notice with title fc and message cm, and nothing is sent.
            if (!InputValidator.isValid(inputField.getText().toString())) {
                NoticeDialog nd = new NoticeDialog(this);
                nd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                nd.show();
                nd.titleText.setText(R.string.fc);
                nd.messageText.setText(R.string.cm);
            } else {
                if (!validateInput()) {
                    return;
                }
                String requestId = AppUtils2.deviceId(this);
                JSONObject json;
                // The request is sent even if building it fails part way
                StringBuilder sessiontoken = new StringBuilder();
                try {
                    json = new JSONObject();

                    DateFormat timestampFormat = new SimpleDateFormat(
                        StringTableDecoder
                            .decodeString(5857));
                    json.put(StringTableDecoder.decodeString(5858), StringTableDecoder.decodeString(5859) + transactionType);

                    // Type 2 adds the start date; type 3 adds the subtype, a subtype field and the
                    // end date. Subtypes 1 and 3 both send the trimmed amount under different
                    // keys, and subtype 2 sends transactionOption.
                    if (transactionType == 2) {
                        String timestamp = timestampFormat.format(startDate.getTime());

                        json.put(StringTableDecoder.decodeString(5860), timestamp);
                    } else if (transactionType == 3) {
                        json.put(StringTableDecoder.decodeString(5861), StringTableDecoder.decodeString(5862) + transactionSubType);
                        if (transactionSubType == 1) {
                            json.put(StringTableDecoder.decodeString(5863), amountInput.getText().toString().trim());
                        } else if (transactionSubType == 2) {
                            json.put(StringTableDecoder.decodeString(5864),
                                StringTableDecoder.decodeString(5865) + transactionOption);
                        } else if (transactionSubType == 3) {
                            json.put(StringTableDecoder.decodeString(5866),
                                amountInput.getText().toString()
                                    .trim());
                        }

                        String timestamp = timestampFormat.format(endDate.getTime());

                        json.put(StringTableDecoder.decodeString(5867), timestamp);
                    }
                    // Requires selectedItem to be set; a null value throws NullPointerException,
                    // which neither catch block handles.
                    json.put(StringTableDecoder.decodeString(5868), selectedItem.getOrigin());
                    json.put(StringTableDecoder.decodeString(5869), selectedItem.getDestination());
                    json.put(StringTableDecoder.decodeString(5870), SessionManager.getInstance().getTimezone());
                    json.put(StringTableDecoder.decodeString(5871), inputField.getText().toString().trim());
                    json.put(StringTableDecoder.decodeString(5872), referenceCode);

                    // addOptions writes into the same object, so it must run before the
                    // serialization below.
                    addOptions(json);

                    if (this.confirmed) {
                        json.put(StringTableDecoder.decodeString(5873), true);
                    }

                    // Set before the task is created, so onResult already sees the new step when
                    // this reply arrives.
                    pendingStep = StringTableDecoder.decodeString(5874);

                    // Address layout: host, timeoutMinutes, requestId, sessionId, the trimmed note
                    // text, then the URL-encoded payload, each after a table separator.
                    sessiontoken.append(new ServerConfig().apiHost)
                        .append(StringTableDecoder.decodeString(5875))
                        .append(timeoutMinutes)
                        .append(StringTableDecoder.decodeString(5876))
                        .append(requestId)
                        .append(StringTableDecoder.decodeString(5877))
                        .append(sessionId)
                        .append(StringTableDecoder.decodeString(5878))
                        .append(noteEdit.getText().toString().trim())
                        .append(StringTableDecoder.decodeString(5879))
                        .append(URLEncoder.encode(json.toString(), StringTableDecoder.decodeString(5880)));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                RequestTask task = new RequestTask(this, this);
                // The reply returns through onResult, because this activity is the callback.
                task.execute(sessiontoken.toString(), 0);
            }
        } else if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is in place during the inherited setup.
        this.setRecipient(getResources().getString(R.string.ij));
        super.onCreate(savedInstanceState);
        LinearLayout l = (LinearLayout) findViewById(R.id.pf);
        LayoutInflater li = getLayoutInflater();

        View v = li.inflate(R.layout.fq, null);
        l.addView(v);

        sessionId3 = AppUtils2.deviceId(this);

        inputField = (EditText) findViewById(R.id.f4);
        titleView = (TextView) findViewById(R.id.vy);
        errorView = (TextView) findViewById(R.id.nk);
        noteView = (TextView) findViewById(R.id.v4);
        hintPanel = (LinearLayout) findViewById(R.id.h0);
        hintPanel.setVisibility(View.VISIBLE);

        inputField.setHint(StringTableDecoder.decodeString(5840));
        // The filter also applies to setText, so a preset id longer than 20 characters is cut: a
        // 25-character id keeps its first 20.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        errorView.setText(StringTableDecoder.decodeString(5841));
        titleView.setText(StringTableDecoder.decodeString(5842));
        noteView.setText(StringTableDecoder.decodeString(5843));

        footerView = (TextView) findViewById(R.id.l_);
        footerView.setText(StringTableDecoder.decodeString(5844));
        footerView.setTextColor(getResources().getColor(R.color.ep));

        primarySpinner = (Spinner) findViewById(R.id.vx);

        Button inquiryButton = (Button) findViewById(R.id.a0d);
        inquiryButton.setOnClickListener(this);

        Button backButton = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);

        TextView titleView2 = (TextView) findViewById(R.id.j7);
        titleView2.setText(getString(R.string.ey).toUpperCase());

        ImageView imageView = (ImageView) findViewById(R.id.mv);
        imageView.setOnClickListener(this);

        agreeBox = (CheckBox) findViewById(R.id.ec);
        agreeBox.setChecked(false);
        agreeBox.setOnClickListener(new ReminderToggleClickListener(this));

        Bundle b = getIntent().getExtras();
        // Preset path: one key is checked, another is read for the id, and a third supplies the
        // parcel. The parcel must be present, because its fee is read at once. The field and the
        // spinner are locked, and both lists hold that single entry.
        if (b != null && b.get(StringTableDecoder.decodeString(5845)) != null) {
            String idPel = b.getString(StringTableDecoder.decodeString(5846));
            inputField.setText(idPel);
            inputField.setEnabled(false);
            inputField.setFocusable(false);
            errorView.setVisibility(View.VISIBLE);
            selectedItem = b.getParcelable(StringTableDecoder.decodeString(5847));
            primarySpinner.setEnabled(false);
            primarySpinner.setFocusable(false);

            itemNames = new String[1];
            itemNames[0] = selectedItem.getFee();

            items = new ArrayList<SelectionParcel>();
            items.add(selectedItem);
        } else {
            // Without a preset, the item list comes from the extras; an intent without extras gives none.
            loadItems(b == null ? "[]" : b.getString(StringTableDecoder.decodeString(5848)));
        }

        // Set before the first request runs, so its reply is routed by this value.
        pendingStep = StringTableDecoder.decodeString(5849);
        // This first address carries no JSON payload: host, timeoutMinutes, sessionId and the
        // device id, each after a table separator.
        String route = new StringBuilder(new ServerConfig().apiHost)
            .append(StringTableDecoder.decodeString(5850)).append(timeoutMinutes)
            .append(StringTableDecoder.decodeString(5851)).append(sessionId)
            .append(StringTableDecoder.decodeString(5852)).append(sessionId3)
            .toString();

        RequestTask submitter = new RequestTask(this, this);
        submitter.execute(route, 0);

        // A new local looked up by the same id, so it is the same Spinner as the field.
        Spinner primarySpinner = (Spinner) findViewById(R.id.vx);
        // The adapter is built from itemNames as filled above: either the single preset fee or the
        // loaded fees.
        spinnerAdapter = new TextItemAdapter(this, itemNames);
        primarySpinner.setAdapter(spinnerAdapter);
        primarySpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(this));

        secondarySpinner = (Spinner) findViewById(R.id.d7);
        TextView errorLabel = (TextView) findViewById(R.id.nk);

        inputField.addTextChangedListener(new ClearTextWatcher(this, errorLabel));
    }

    /**
     * Row adapter for the options dialog. Because getView is overridden, the row layout actually
     * inflated is bq, not the layout passed to super.
     */
    private final class SelectionAdapter extends ArrayAdapter<AddressInfo> {

        private List<AddressInfo> addresses;

        public SelectionAdapter(Context context, List<AddressInfo> objects) {
            super(context, R.layout.gk, objects);

            addresses = objects;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                LayoutInflater vi;
                vi = getLayoutInflater();
                // Inflating against the parent with attach set to false keeps the row's XML layout
                // attributes and leaves attaching the row to the list.
                v = vi.inflate(R.layout.bq, parent, false);
            }

            AddressInfo address = addresses.get(position);
            // A null entry leaves the recycled row's old text in place.
            if (address != null) {
                TextView itemLabel = (TextView) v.findViewById(R.id.a1f);
                itemLabel.setText(address.getStreet());
            }

            return v;
        }
    }
}
