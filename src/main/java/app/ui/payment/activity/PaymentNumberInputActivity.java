/*
 * Collects a number from the user, builds a JSON request from it and from inherited period and
 * option fields, and sends the request as a URL query through RequestTask. onClick assembles and
 * sends the request. onResult takes the reply string and, depending on the state field, either
 * lists it as streets in a dialog through parseItems and RecipientAdapter or forwards it to
 * PaymentNumberConfirmActivity. onCreate has to run first, because it inflates the input layout
 * and binds the input and checkbox fields that the other methods use.
 */
package app.ui.payment.activity;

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

import app.ui.AddressInfo;
import app.ui.Callback;
import app.ui.RequestTask;
import app.ui.SessionManager;

import com.app.mobile.activity.BaseInputActivity;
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

public class PaymentNumberInputActivity extends BaseInputActivity implements
        View.OnClickListener, Callback<Object> {

    /**
     * Bound to R.id.f4 in onCreate; its text is both checked by InputValidator and sent, trimmed,
     * as the number in the request JSON.
     */
    EditText input;
    /**
     * Rebuilt from scratch by every parseItems call and handed to a new RecipientAdapter, so each
     * reply dialog shows only the latest list.
     */
    private List<AddressInfo> items;

    CheckBox checkBox;
    /**
     * Decides how onResult treats a reply: onResult compares it with one table string and
     * overwrites it whenever that branch is taken.
     */
    String state;
    /**
     * Boxed flag that starts false; only when it is true does onClick add an extra boolean true
     * entry to the request JSON.
     */
    Boolean flagged = false;

//--------------------------------------------------------------------------------------------------

    private final class RecipientAdapter extends
            ArrayAdapter<AddressInfo> {

        private List<AddressInfo> items;

        /**
         * Keeps the list it is given so getView can look up rows by position; getView builds each
         * row itself from R.layout.bq.
         */
        public RecipientAdapter(Context context, List<AddressInfo> items) {
            super(context, R.layout.gk, items);
            this.items = items;
        }

        @Override
        public final View getView(int position, View v, ViewGroup group) {

            // A recycled row view is reused as it is; only when none is supplied is a new row
            // inflated for the parent without attaching it, as AdapterView requires.
            if (v == null)
                v = getLayoutInflater().inflate(R.layout.bq, group, false);

            AddressInfo item = this.items.get(position);

            if (item != null) {
                ((TextView) v.findViewById(R.id.a1f)).setText(item.getStreet());
            }

            return v;
        }
    }

//--------------------------------------------------------------------------------------------------

    private void parseItems(String str) {

        // A fresh list is made on every call, so items from an earlier reply never carry over; on
        // a parse failure it keeps only the elements added before the error, e.g. a three-element
        // array whose second object lacks the key yields one item.
        items = new ArrayList<AddressInfo>();

        try {
            JSONArray arr = new JSONArray(str);

            for(int i=0; i<arr.length(); i++) {

                AddressInfo item = new AddressInfo();

                JSONObject obj = arr.getJSONObject(i);

                // Only one string field per JSON object is read; a missing key throws
                // JSONException, which ends the loop and is logged below.
                item.setStreet(obj.getString(StringTableDecoder.decodeString(6149)));
                items.add(item);
            }

        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(6150), e.getMessage());
        }
    }




    @Override
    public final void onResult(Object... result) {

        // The first callback argument is taken as the server reply text; any other type in that
        // slot fails the cast.
        String message = (String) result[0];


            if (StringTableDecoder.decodeString(6139).equals(state)) {

                // state is overwritten before handleResponseAlt runs, so it changes even when the
                // reply is rejected and no dialog appears.
                state = StringTableDecoder.decodeString(6140);

                if (AppUtils2.handleResponseAlt(message, this)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = (LayoutInflater)
                            getSystemService(StringTableDecoder.decodeString(6141));
                    View dialogView = inflater.
                            inflate(R.layout.gk, null);

                    ListView list = (ListView) dialogView.findViewById(R.id.pm);

                    // The same reply text is parsed as a JSON array of street objects to fill
                    // items before the adapter is built on that list.
                    parseItems(message);
                    RecipientAdapter adapter = new RecipientAdapter(getApplicationContext(), items);
                    list.setAdapter(adapter);

                    builder.setView(dialogView);

                    AlertDialog dialog = builder.create();
                    dialog.show();

                    // The item click listener receives the created dialog along with the activity,
                    // and is attached after the dialog is shown.
                    list.setOnItemClickListener(new DialogItemClickListenerD(this, dialog));
                }

            } else {

                if (AppUtils2.handleResponseAlt(message, this)) {

                    Intent i = new Intent(this, PaymentNumberConfirmActivity.class);
                    i.putExtra(StringTableDecoder.decodeString(6142), message);

                    // Two extras are copied to the confirm screen only when the launching intent
                    // carried the checked extra; otherwise the confirm screen gets just the reply.
                    if (getIntent().hasExtra(StringTableDecoder.decodeString(6143))) {
                        i.putExtra(StringTableDecoder.decodeString(6144), getIntent().getExtras().getString(StringTableDecoder.decodeString(6145)));
                        i.putExtra(StringTableDecoder.decodeString(6146), getIntent().getExtras().getString(StringTableDecoder.decodeString(6147)));
                    }
                    startActivityForResult(i, 1);
                }
            }
    }


    @Override
    public void onClick(View v) {

        // Tapping R.id.mv offers a chooser with a single option, whose click is handled by
        // SubmitClickListener3.
        if (v.getId() == R.id.mv) {

            final String [] items = new String [] {StringTableDecoder.decodeString(6148)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(items, new SubmitClickListener3(this));
            builder.show();

        } else if (v.getId() == R.id.a0d) {

            // A failed InputValidator check shows a notice and returns before validateInput runs
            // or any request is built.
            if(InputValidator.isValid(input.getText().toString()) == false){
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(R.string.fc);
                dialog.messageText.setText(R.string.ch);
                return;
            }

            // When validateInput returns false, no request is sent.
            if(this.validateInput() == false) return;

            String deviceId = AppUtils2.deviceId(this);
            JSONObject object = new JSONObject();
            StringBuilder builder = new StringBuilder();


            try {
                // One SimpleDateFormat, built from a table pattern, formats every date put into
                // the request.
                DateFormat df = new SimpleDateFormat(StringTableDecoder.decodeString(6117));

                // The type key is always sent as text: the table prefix followed by the number,
                // e.g. typeMode 2 gives the prefix then 2. typeMode values other than 2 and 3 add
                // no date fields.
                object.put(StringTableDecoder.decodeString(6118), StringTableDecoder.decodeString(6119) + typeMode);

                if (typeMode == 2) {
                    object.put(StringTableDecoder.decodeString(6120), df.format(fromCalendar.getTime()));
                } else if (typeMode == 3) {

                    object.put(StringTableDecoder.decodeString(6121), StringTableDecoder.decodeString(6122) + subtypeMode);

                    // Subtypes 1 and 3 both send the trimmed dayField text, under different keys,
                    // and subtype 2 sends pageIndex as text; any other subtype sends none of
                    // these, but the end date is still added for typeMode 3.
                    if (subtypeMode == 1)
                        object.put(StringTableDecoder.decodeString(6123), dayField.getText().toString().trim());
                    else if (subtypeMode == 2)
                        object.put(StringTableDecoder.decodeString(6124), (StringTableDecoder.decodeString(6125) + pageIndex));
                    else if (subtypeMode == 3)
                        object.put(StringTableDecoder.decodeString(6126), dayField.getText().toString().trim());


                    object.put(StringTableDecoder.decodeString(6127), df.format(toCalendar.getTime()));
                }

                object.put(StringTableDecoder.decodeString(6128), SessionManager.getInstance().getTimezone());
                object.put(StringTableDecoder.decodeString(6129), input.getText().toString().trim());

                // The reference code is included only when the launching intent has the checked
                // extra.
                if(getIntent().hasExtra(StringTableDecoder.decodeString(6130))){
                    object.put(StringTableDecoder.decodeString(6131), this.referenceCode);
                }
                // putOptions adds its entries to the same object, after the fixed keys and before
                // the optional flag.
                putOptions(object);
                if(flagged){
                    object.put(StringTableDecoder.decodeString(6132),true);
                }

                ServerConfig os = new ServerConfig();

                // The URL is the API host, then table separators alternating with the timeout,
                // device id, session id and trimmed note text, and finally the JSON encoded with
                // URLEncoder.
                builder.append(os.apiHost);
                builder.append(StringTableDecoder.decodeString(6133));
                builder.append(timeoutMinutes);
                builder.append(StringTableDecoder.decodeString(6134));
                builder.append(deviceId);
                builder.append(StringTableDecoder.decodeString(6135));
                builder.append(sessionId);
                builder.append(StringTableDecoder.decodeString(6136));
                builder.append(noteField.getText().toString().trim());
                builder.append(StringTableDecoder.decodeString(6137));
                builder.append(URLEncoder.encode(object.toString(),
                        StringTableDecoder.decodeString(6138)));

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // This activity fills both constructor arguments; it implements Callback<Object>,
            // whose onResult above reads result[0] as the reply.
            new RequestTask(this, this).execute(builder.toString(), Integer.valueOf(0));

        } else if (v.getId() == R.id.b5){
            onBackPressed();

        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The user name is set before super.onCreate, so it is already in place when the inherited
        // setup runs.
        setUserName(getResources().getString(R.string.ij));
        super.onCreate(savedInstanceState);

        // The screen layout is inflated and appended into R.id.pf; the lookups that follow come
        // after this step, so views inside the added child can be found.
        LinearLayout layout = (LinearLayout) findViewById(R.id.pf);
        View child = getLayoutInflater().inflate(R.layout.g_, null);
        layout.addView(child);

        input = (EditText) findViewById(R.id.f4);
        final Button b = (Button) findViewById(R.id.a0d);
        b.setOnClickListener(this);
        final Button b1 = (Button) findViewById(R.id.b5);
        b1.setOnClickListener(this);
        final ImageView c = (ImageView) findViewById(R.id.mv);
        c.setOnClickListener(this);

        final TextView text = (TextView) findViewById(R.id.j7);
        text.setText(getString(R.string.f8));

        // The notice layout is hidden only when the launching intent has the checked extra.
        if (getIntent().hasExtra(StringTableDecoder.decodeString(6113))) {
            noticeLayout.setVisibility(View.GONE);
        }

        checkBox = (CheckBox) findViewById(R.id.ec);
        // The checkbox is reset to unchecked here and is checked further down only when the intent
        // carries the matching extra.
        checkBox.setChecked(false);
        ConfirmCheckClickListenerD listener = new ConfirmCheckClickListenerD(this);
        checkBox.setOnClickListener(listener);

        // get fields
        Bundle b2 = getIntent().getExtras();
        if (b2 != null) {
            // A number passed in the extras fills the input and locks it against editing; the
            // presence check and the read use separate table keys.
            if(b2.get(StringTableDecoder.decodeString(6114)) != null) {
                String telno = b2.getString(StringTableDecoder.decodeString(6115));
                input.setText(telno);
                input.setEnabled(false);
                input.setFocusable(false);
            }
        }

        if (getIntent().hasExtra(StringTableDecoder.decodeString(6116))) {
            checkBox.setChecked(true);
        }

        TextView clearText = (TextView) findViewById(R.id.nk);
        // This finds the same R.id.f4 view as input, so the watcher, which is given the clear-text
        // view, reacts to edits of the number field.
        EditText text1 = (EditText) findViewById(R.id.f4);

        ClearTextWatcherE minListener = new ClearTextWatcherE(this, clearText);
        text1.addTextChangedListener(minListener);
    }
}
