/*
 * Lets the user fill up to five slots, each with a number, a name and a category, and send one
 * slot at a time to the server. onCreate builds the category list from a JSON array in the launch
 * intent into itemNames and itemCodes. It then pre-fills slots from the string returned by
 * SessionManager's getManufacturer(). A category button opens PickListActivity with request code
 * 1, and onActivityResult stores the chosen code in selectedValues and shows its label on the
 * button. A send button calls sendEntry, which records selectedIndex before starting RequestTask;
 * on success, onResult hides that slot's send button and stores a field of the reply back in
 * SessionManager.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every button it wires and the Callback<Object> whose
 * onResult handles the server reply.
 */
public class EntryFormActivity extends BaseActivity implements View.OnClickListener, Callback<Object> {
    private Button categoryButton1;
    private Button categoryButton2;
    private Button categoryButton3;
    private Button categoryButton4;
    private Button categoryButton5;
    private Button button1;
    private Button button2;
    private Button button4;
    private Button button3;
    private Button button5;
    /**
     * Zero-based slot of the most recent sendEntry call. It is set before the request starts so
     * that onResult knows which send button to hide.
     */
    private int selectedIndex;
    /**
     * Parallel to itemNames: index j of itemCodes is the code of the category whose label is
     * itemNames[j].
     */
    private String[] itemCodes;
    private String[] itemNames;
    /**
     * Category code per slot, indexes 0 to 4. It is set by pre-fill in onCreate or by the picker
     * result, and is null until one of those sets it.
     */
    private String[] selectedValues;
    /**
     * numberInputN and nameInputN make up slot N. Only the number fields get the shared character
     * filter and the 30-character cap.
     */
    private EditText numberInput1;
    private EditText nameInput1;
    private EditText numberInput2;
    private EditText nameInput2;
    private EditText numberInput3;
    private EditText nameInput3;
    private EditText numberInput4;
    private EditText nameInput4;
    private EditText numberInput5;
    private EditText nameInput5;

    /**
     * Sends one slot. position is 1-based (1 to 5), so selectedIndex becomes 0 to 4. The four
     * values go into a JSON object, which is URL-encoded and appended last, after the host, the
     * device id, the base class's timeoutMinutes and its sessionId. A JSON or encoding error is
     * only printed, so no request is started and the screen gives no feedback.
     */
    public final void sendEntry(int position, String code, String name, String number) {
        // Example: position 3 gives index 2, so a successful reply hides button3.
        this.selectedIndex = position - 1;
        String deviceId = AppUtils2.deviceId(this);
        JSONObject json = new JSONObject();
        StringBuilder stringBuffer = new StringBuilder();
        try {
            json.put(StringTableDecoder.decodeString(6842), name);
            json.put(StringTableDecoder.decodeString(6843), number);
            json.put(StringTableDecoder.decodeString(6844), code);
            json.put(StringTableDecoder.decodeString(6845), position);
            // The parts are joined in a fixed order. The JSON payload goes through URLEncoder so
            // that its braces, quotes and commas are percent-encoded and stay one value at the
            // end.
            StringBuilder stringBuilder = stringBuffer.append(new ServerConfig().apiHost).append(StringTableDecoder.decodeString(6846)).append(StringTableDecoder.decodeString(6847)).append(deviceId).append(StringTableDecoder.decodeString(6848)).append(this.timeoutMinutes).append(StringTableDecoder.decodeString(6849)).append(this.sessionId).append(StringTableDecoder.decodeString(6850)).append(URLEncoder.encode(json.toString(), StringTableDecoder.decodeString(6851)));
            // this is passed twice: the activity is both a BaseActivity and the Callback<Object>
            // that handles the reply.
            new RequestTask(this, this).execute(stringBuilder.toString(), Integer.valueOf(0));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1 is handled; 1 is the code used to open
        // PickListActivity. The extras are checked in order. The first two close this screen
        // and pass RESULT_OK upward, and the third fills in a category.
        if (resultCode == RESULT_OK && requestCode == 1) {
            StringTableDecoder.decodeString(6855);
            StringTableDecoder.decodeString(6856);
            // Missing data or extras fall through, and nothing changes.
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(6857)) != null) {
                    Intent in = new Intent();
                    in.putExtra(StringTableDecoder.decodeString(6858), StringTableDecoder.decodeString(6859));
                    setResult(RESULT_OK, in);
                    finish();
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(6860)) != null) {
                    Intent in2 = new Intent();
                    in2.putExtra(StringTableDecoder.decodeString(6861), StringTableDecoder.decodeString(6862));
                    setResult(RESULT_OK, in2);
                    finish();
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(6863)) != null) {
                    // The slot index arrives as a string and is parsed here. A non-numeric value
                    // throws NumberFormatException.
                    int position = Integer.valueOf(data.getExtras().getString(StringTableDecoder.decodeString(6864))).intValue();
                    String result = data.getExtras().getString(StringTableDecoder.decodeString(6865));
                    // The result is split on a separator. Part 0 is the category code kept in
                    // selectedValues, and part 1 is the label shown on the button. A result
                    // without the separator has no part 1, so reading it throws.
                    String[] splitString = result.split(StringTableDecoder.decodeString(6866));
                    // The array holds indexes 0 to 4 only. Any other position throws here, before
                    // the button branches are reached.
                    this.selectedValues[position] = splitString[0];
                    if (position == 0) {
                        this.categoryButton1.setText(splitString[1]);
                        return;
                    } else if (position == 1) {
                        this.categoryButton2.setText(splitString[1]);
                        return;
                    } else if (position == 2) {
                        this.categoryButton3.setText(splitString[1]);
                        return;
                    } else if (position == 3) {
                        this.categoryButton4.setText(splitString[1]);
                        return;
                    } else if (position == 4) {
                        this.categoryButton5.setText(splitString[1]);
                        return;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Dispatches by view id to one of three actions: going back, opening the picker for one of
     * five category buttons, or sending one of five slots.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.b_ || v.getId() == R.id.ba || v.getId() == R.id.bb || v.getId() == R.id.bc || v.getId() == R.id.bd) {
            // The button's tag (0 to 4, set in onCreate) is appended to a prefix and sent with the
            // request, so the slot travels with it.
            Intent in = new Intent(this, PickListActivity.class);
            // Passes one extra from this screen's own launch intent on unchanged. The launch
            // intent must carry extras, or this line throws.
            in.putExtra(StringTableDecoder.decodeString(6813), getIntent().getExtras().getString(StringTableDecoder.decodeString(6814)));
            in.putExtra(StringTableDecoder.decodeString(6815), StringTableDecoder.decodeString(6816) + v.getTag());
            // Request code 1 is the only code onActivityResult handles.
            startActivityForResult(in, 1);
        } else if (v.getId() == R.id.z3) {
            // Slot N reads selectedValues[N-1] but passes the 1-based N to sendEntry. Argument
            // order is code, name, number, matching sendEntry's parameters.
            Log.i(StringTableDecoder.decodeString(6817), StringTableDecoder.decodeString(6818) + this.selectedValues[0] + StringTableDecoder.decodeString(6819) + this.numberInput1.getText().toString().trim() + StringTableDecoder.decodeString(6820) + this.nameInput1.getText().toString().trim() + StringTableDecoder.decodeString(6821) + this.categoryButton1.getText());
            sendEntry(1, this.selectedValues[0], this.nameInput1.getText().toString().trim(), this.numberInput1.getText().toString().trim());
        } else if (v.getId() == R.id.z4) {
            Log.i(StringTableDecoder.decodeString(6822), StringTableDecoder.decodeString(6823) + this.selectedValues[1] + StringTableDecoder.decodeString(6824) + this.numberInput2.getText().toString().trim() + StringTableDecoder.decodeString(6825) + this.nameInput2.getText().toString().trim() + StringTableDecoder.decodeString(6826) + this.categoryButton2.getText());
            sendEntry(2, this.selectedValues[1], this.nameInput2.getText().toString().trim(), this.numberInput2.getText().toString().trim());
        } else if (v.getId() == R.id.z5) {
            Log.i(StringTableDecoder.decodeString(6827), StringTableDecoder.decodeString(6828) + this.selectedValues[2] + StringTableDecoder.decodeString(6829) + this.numberInput3.getText().toString().trim() + StringTableDecoder.decodeString(6830) + this.nameInput3.getText().toString().trim() + StringTableDecoder.decodeString(6831) + this.categoryButton3.getText());
            sendEntry(3, this.selectedValues[2], this.nameInput3.getText().toString().trim(), this.numberInput3.getText().toString().trim());
        } else if (v.getId() == R.id.z6) {
            Log.i(StringTableDecoder.decodeString(6832), StringTableDecoder.decodeString(6833) + this.selectedValues[3] + StringTableDecoder.decodeString(6834) + this.numberInput4.getText().toString().trim() + StringTableDecoder.decodeString(6835) + this.nameInput4.getText().toString().trim() + StringTableDecoder.decodeString(6836) + this.categoryButton4.getText());
            sendEntry(4, this.selectedValues[3], this.nameInput4.getText().toString().trim(), this.numberInput4.getText().toString().trim());
        } else if (v.getId() == R.id.z7) {
            Log.i(StringTableDecoder.decodeString(6837), StringTableDecoder.decodeString(6838) + this.selectedValues[4] + StringTableDecoder.decodeString(6839) + this.numberInput5.getText().toString().trim() + StringTableDecoder.decodeString(6840) + this.nameInput5.getText().toString().trim() + StringTableDecoder.decodeString(6841) + this.categoryButton5.getText());
            sendEntry(5, this.selectedValues[4], this.nameInput5.getText().toString().trim(), this.numberInput5.getText().toString().trim());
        }
    }

    /**
     * The order matters: the category list is read first, then the views are found, and only then
     * does pre-fill run, because it looks codes up in itemCodes and writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        ((LinearLayout) findViewById(R.id.qb)).addView(getLayoutInflater().inflate(R.layout.ah, null));
        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(6791));
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        // A JSON array of objects, each with two string fields that are read into itemNames and
        // itemCodes. A launch intent without extras throws here.
        String itemsJson = getIntent().getExtras().getString(StringTableDecoder.decodeString(6792));
        try {
            JSONArray jsonArray = new JSONArray(itemsJson);
            this.itemNames = new String[jsonArray.length()];
            this.itemCodes = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                this.itemNames[i] = jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(6793));
                this.itemCodes[i] = jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(6794));
            }
        } catch (JSONException e) {
            // A parse error is only logged. If it happens inside the loop, the arrays keep their
            // full length and the later entries stay null.
            Log.e(StringTableDecoder.decodeString(6795), e.getMessage());
        }
        // Five slots, matching the five rows of inputs and buttons.
        this.selectedValues = new String[5];
        // One filter instance is shared by all five number fields, and each field gets its own
        // 30-character LengthFilter.
        CharsetInputFilter numberFilter = new CharsetInputFilter(this);
        this.numberInput1 = (EditText) findViewById(R.id.sb);
        this.numberInput1.setFilters(new InputFilter[]{numberFilter, new InputFilter.LengthFilter(30)});
        this.nameInput1 = (EditText) findViewById(R.id.te);
        this.numberInput2 = (EditText) findViewById(R.id.sc);
        this.numberInput2.setFilters(new InputFilter[]{numberFilter, new InputFilter.LengthFilter(30)});
        this.nameInput2 = (EditText) findViewById(R.id.tf);
        this.numberInput3 = (EditText) findViewById(R.id.sd);
        this.numberInput3.setFilters(new InputFilter[]{numberFilter, new InputFilter.LengthFilter(30)});
        this.nameInput3 = (EditText) findViewById(R.id.tg);
        this.numberInput4 = (EditText) findViewById(R.id.se);
        this.numberInput4.setFilters(new InputFilter[]{numberFilter, new InputFilter.LengthFilter(30)});
        this.nameInput4 = (EditText) findViewById(R.id.th);
        this.numberInput5 = (EditText) findViewById(R.id.sf);
        this.numberInput5.setFilters(new InputFilter[]{numberFilter, new InputFilter.LengthFilter(30)});
        this.nameInput5 = (EditText) findViewById(R.id.ti);
        this.button1 = (Button) findViewById(R.id.z3);
        this.button1.setOnClickListener(this);
        this.button2 = (Button) findViewById(R.id.z4);
        this.button2.setOnClickListener(this);
        this.button3 = (Button) findViewById(R.id.z5);
        this.button3.setOnClickListener(this);
        this.button4 = (Button) findViewById(R.id.z6);
        this.button4.setOnClickListener(this);
        this.button5 = (Button) findViewById(R.id.z7);
        this.button5.setOnClickListener(this);
        this.categoryButton1 = (Button) findViewById(R.id.b_);
        this.categoryButton1.setOnClickListener(this);
        // Tags 0 to 4 identify the slot for the picker request. They are zero-based, while
        // sendEntry's position is one-based.
        this.categoryButton1.setTag(Integer.valueOf(0));
        this.categoryButton2 = (Button) findViewById(R.id.ba);
        this.categoryButton2.setOnClickListener(this);
        this.categoryButton2.setTag(Integer.valueOf(1));
        this.categoryButton3 = (Button) findViewById(R.id.bb);
        this.categoryButton3.setOnClickListener(this);
        this.categoryButton3.setTag(Integer.valueOf(2));
        this.categoryButton4 = (Button) findViewById(R.id.bc);
        this.categoryButton4.setOnClickListener(this);
        this.categoryButton4.setTag(Integer.valueOf(3));
        this.categoryButton5 = (Button) findViewById(R.id.bd);
        this.categoryButton5.setOnClickListener(this);
        this.categoryButton5.setTag(Integer.valueOf(4));
        // Pre-fill: the stored string is a JSON array of saved entries, each with a 1-based
        // position and string fields for number, name and code. onResult writes this value after a
        // successful send.
        if (SessionManager.getInstance().getManufacturer() != null) {
            try {
                JSONArray jsonArray2 = new JSONArray(SessionManager.getInstance().getManufacturer());
                for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
                    // Converted to zero-based, so a stored position of 1 fills slot 0. Values
                    // outside 1 to 5 match no branch and are skipped.
                    int position = jsonArray2.getJSONObject(i2).getInt(StringTableDecoder.decodeString(6796)) - 1;
                    String name = null;
                    // Linear search for the entry's code in itemCodes. The last match wins. With
                    // no match, name stays null and the category button is left blank.
                    for (int j = 0; j < this.itemCodes.length; j++) {
                        if (jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6797)).equals(this.itemCodes[j])) {
                            name = this.itemNames[j];
                        }
                    }
                    if (position == 0) {
                        this.numberInput1.setText(jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6798)));
                        this.nameInput1.setText(jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6799)));
                        this.categoryButton1.setText(name);
                        this.selectedValues[0] = jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6800));
                    } else if (position == 1) {
                        this.numberInput2.setText(jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6801)));
                        this.nameInput2.setText(jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6802)));
                        this.categoryButton2.setText(name);
                        this.selectedValues[1] = jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6803));
                    } else if (position == 2) {
                        this.numberInput3.setText(jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6804)));
                        this.nameInput3.setText(jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6805)));
                        this.categoryButton3.setText(name);
                        this.selectedValues[2] = jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6806));
                    } else if (position == 3) {
                        this.numberInput4.setText(jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6807)));
                        this.nameInput4.setText(jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6808)));
                        this.categoryButton4.setText(name);
                        this.selectedValues[3] = jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6809));
                    } else if (position == 4) {
                        this.numberInput5.setText(jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6810)));
                        this.nameInput5.setText(jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6811)));
                        this.categoryButton5.setText(name);
                        this.selectedValues[4] = jsonArray2.getJSONObject(i2).getString(StringTableDecoder.decodeString(6812));
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Handles the reply to sendEntry's request. args[0] must be the response string.
     */
    @Override
    public final void onResult(Object... args) {
        String result = (String) args[0];
        // AppUtils2.handleResponseAlt decides whether the reply counts as success. Otherwise this
        // method changes nothing.
        if (AppUtils2.handleResponseAlt(result, this)) {
            NoticeDialog noticeDialog = new NoticeDialog(this);
            // A transparent window background means only the dialog's own content view is drawn.
            noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            noticeDialog.show();
            noticeDialog.titleText.setText(StringTableDecoder.decodeString(6852));
            noticeDialog.messageText.setText(StringTableDecoder.decodeString(6853));
            // setVisibility(View.INVISIBLE) is View.INVISIBLE, so the button keeps its space in the layout.
            if (this.selectedIndex == 0) {
                this.button1.setVisibility(View.INVISIBLE);
            } else if (this.selectedIndex == 1) {
                this.button2.setVisibility(View.INVISIBLE);
            } else if (this.selectedIndex == 2) {
                this.button3.setVisibility(View.INVISIBLE);
            } else if (this.selectedIndex == 3) {
                this.button4.setVisibility(View.INVISIBLE);
            } else if (this.selectedIndex == 4) {
                this.button5.setVisibility(View.INVISIBLE);
            }
            try {
                // Stores one string field of the reply in SessionManager; the next onCreate parses
                // it as a JSON array to pre-fill the slots.
                SessionManager.getInstance().setManufacturer(new JSONObject(result).getString(StringTableDecoder.decodeString(6854)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
