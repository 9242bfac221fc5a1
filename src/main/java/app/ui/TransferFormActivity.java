/*
 * Runs a transfer form: the user enters a number (typed or taken from contacts), an amount and an
 * optional account and note, picks a scheduling option, and submits everything as one request URL
 * that carries a URL-encoded JSON payload. onCreate reads intent extras to choose between two
 * modes (isDefaultMode) and an optional fixed-amount layout. It also wires the spinners, date
 * spinners and text watchers, and pre-fills fields. onClick validates the form in a fixed order
 * and stops at the first failure with a NoticeDialog; otherwise it hands the URL to RequestTask,
 * with this activity as the callback. onResult reads the server JSON and shows a dialog, lists
 * accounts, or opens csmatTRA with request code 1, whose outcome returns through onActivityResult
 * together with two contact-picking flows that fill phoneField. isDefaultMode, lastAction,
 * dateMode, subMode and the three Calendars carry state between these steps.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;

import com.renlara.mb.R;
import com.renlara.mb.component.ExitConfirmDialog;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.Constants;
import com.renlara.mb.util.CurrencyTextWatcher;
import com.renlara.mb.util.DateFormatter;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * Plays three listener roles at once: View.OnClickListener for the contact, submit and back
 * buttons, Callback<Object> for request results delivered to onResult, and the material date
 * picker's OnDateSetListener for onDateSet.
 */
public class TransferFormActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object>,
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    /**
     * Serves two purposes: it is the code passed to ActivityCompat.requestPermissions in onClick,
     * and it is the request code onActivityResult matches to read a picked contact from the
     * returned Uri.
     */
    private final int requestCodeA = 99;
    /**
     * onActivityResult matches this code and reads a string extra that must split into at least
     * two parts, because element 1 goes into phoneField.
     */
    private final int requestCodeB = 654;
    TextView phoneLabel;
    TextView hintLabel;
    EditText phoneField;
    private TextView submitLabel;
    private TextView titleText;
    private TextView balanceValue;
    private TextView balanceLabel;
    TextView titleLabel;
    private TextView feeLabel;
    TextView feeValue;
    private EditText accountField;
    private EditText noteField;
    private EditText amountField;
    CheckBox saveCheckBox;
    private ImageView contactButton;
    private LinearLayout layoutModeB;
    private LinearLayout layoutModeA;
    LinearLayout layoutSpinner;
    private LinearLayout layoutInputPanel;
    private LinearLayout layoutDetailPanel;
    private LinearLayout layoutExtraPanel;
    private LinearLayout layoutFooterPanel;
    EditText referenceField;

    /**
     * onClick sets this just before building the request. It holds the trimmed phoneField text,
     * with a leading prefix rewritten by replaceFirst, and it is the first value put into the JSON
     * payload.
     */
    private String amountText;
    /**
     * Set only in the fixed-amount layout, where it holds the integer part of a double extra as a
     * decimal string. onClick sends it in place of the account field when that same extra is
     * present.
     */
    private String amountValue;

    /**
     * Starts true. onCreate sets it to false from an intent extra, and applyMode sets it either
     * way. It selects the response handler in onResult, the operation name and the scheduling
     * fields in onClick, and which contact dialog is shown.
     */
    private boolean isDefaultMode = true;
    boolean isDateFromPicker;
    private List<AddressInfo> accountList;
    /**
     * onResult compares this with a fixed string. On a match it resets the value and treats the
     * response as an account list instead of a transfer result, so one assignment routes exactly
     * one response down that path.
     */
    String lastAction;
    private WebView webView;
    View hintPanel;
    private View panelA;
    private View panelB;
    private View panelC;
    private View panelD;

    private int pageState = 0;

    /**
     * Each of these three starts at construction time, and onCreate moves each forward one day. As
     * a result, today becomes the earliest instant transferDate may hold when dateMode is 2.
     */
    private Calendar today = Calendar.getInstance();
    Calendar transferDate = Calendar.getInstance();
    Calendar scheduleDate = Calendar.getInstance();
    /**
     * onCreate sets this to 1. In default mode, onClick always sends it; a value of 2 adds
     * transferDate, and a value of 3 adds subMode data plus scheduleDate.
     */
    int dateMode;
    /**
     * subMode picks which extra field goes with dateMode 3: 1 and 3 send referenceField, and 2
     * sends subValue. onCreate defaults it to 1.
     */
    int subMode;
    int subValue;
    /**
     * A boxed Boolean that starts false. In onClick it is auto-unboxed, so assigning null would
     * throw; when true, it adds a boolean true to the payload.
     */
    Boolean useNewFlag = false;

    private Spinner dateSpinner;
    private Spinner scheduleSpinner;
    /**
     * Each array has exactly one element. Index 0 holds the formatted date shown in its spinner,
     * and updateDateSpinner overwrites it.
     */
    private String[] dateOptions;
    private String[] dateOptionsAlt;
    private String[] scheduleOptions;

    private boolean pendingFlag = false;

    public TransferFormActivity() {

    }

    /**
     * Shown in default mode: a two-entry choice whose handling belongs to
     * ContactPickerDialogListener, which receives the same options array.
     */
    private void showContactOptions() {
        CharSequence[] options = new CharSequence[]{StringTableDecoder.decodeString(8700), StringTableDecoder.decodeString(8701)};
        AlertDialog.Builder builder = new AlertDialog.Builder(TransferFormActivity.this);
        builder.setItems(options, new ContactPickerDialogListener(this, options));
        builder.show();
    }

    /**
     * Reached from the contact flow only when a contact yields two or more distinct numbers. It
     * copies them into a CharSequence array, because AlertDialog.setItems takes an array and
     * ItemTextSetListener receives that same array.
     */
    private void showListDialog(List<String> numbers) {
        CharSequence[] cs = new CharSequence[numbers.size()];
        for (int i = 0; i < numbers.size(); i++) {
            cs[i] = numbers.get(i);
        }
        AlertDialog.Builder builderNum = new AlertDialog.Builder(
                TransferFormActivity.this);
        builderNum.setItems(cs, new ItemTextSetListener(this, cs));
        builderNum.show();
    }

    /**
     * Writes the formatted calendar date into options[0] and installs a fresh adapter over the
     * array. The new adapter makes the spinner redraw with the new text, and setSelection(0, true)
     * keeps the single entry selected.
     */
    private void updateDateSpinner(String[] options, Spinner spinner, Calendar calendar) {
        DateFormat df = com.renlara.mb.util.DateFormatter.forPattern(StringTableDecoder.decodeString(8703));
        options[0] = df.format(calendar.getTime());
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(TransferFormActivity.this, R.layout.bu, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(0, true);
    }

    /**
     * The non-default counterpart of showContactOptions, offering a single entry handled by
     * ContactPickerListener2.
     */
    private void showContactOption() {
        CharSequence[] options = new CharSequence[]{StringTableDecoder.decodeString(8702)};
        AlertDialog.Builder builder = new AlertDialog.Builder(TransferFormActivity.this);
        builder.setItems(options, new ContactPickerListener2(this, options));
        builder.show();
    }

    /**
     * Builds a new accountList on every call, so earlier entries are discarded. Each array element
     * yields one AddressInfo filled from two string fields of that element.
     */
    private void parseAccounts(String response) {
        accountList = new ArrayList<AddressInfo>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                AddressInfo accountInfo = new AddressInfo();
                // org.json getString throws JSONException when a key is absent, so an element
                // missing either field aborts the loop.
                accountInfo.setStreet(array.getJSONObject(i).getString(StringTableDecoder.decodeString(8704)));
                accountInfo.setCity(array.getJSONObject(i).getString(StringTableDecoder.decodeString(8705)));
                accountList.add(accountInfo);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(8706), e.getMessage());
        }
    }

    @Override
    public final void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (isDateFromPicker) {
            transferDate.set(Calendar.YEAR, year);
            // monthOfYear goes in unchanged, so it is read as a zero-based Calendar month, where 0
            // is January.
            transferDate.set(Calendar.MONTH, monthOfYear);
            transferDate.set(Calendar.DATE, dayOfMonth);
            updateDateSpinner(dateOptions, dateSpinner, transferDate);
        } else {
            scheduleDate.set(Calendar.YEAR, year);
            scheduleDate.set(Calendar.MONTH, monthOfYear);
            scheduleDate.set(Calendar.DATE, dayOfMonth);
            updateDateSpinner(scheduleOptions, scheduleSpinner, scheduleDate);
        }
    }

    /**
     * Switches the screen between the two modes at runtime. mode must be non-null because equals
     * is called on it. The first branch mirrors the non-default setup in onCreate, except that it
     * leaves layoutSpinner alone.
     */
    public final void applyMode(String mode) {
        if (mode.equals(StringTableDecoder.decodeString(8648))) {
            titleText.setText(StringTableDecoder.decodeString(8649));
            layoutModeB.setVisibility(View.GONE);
            layoutModeA.setVisibility(View.VISIBLE);
            // Only this branch loads a page into webView. Switching back to the other branch does
            // not clear it; that branch just hides layoutModeA.
            webView.loadUrl(StringTableDecoder.decodeString(8650));
            phoneField.setHint(StringTableDecoder.decodeString(8651));
            hintLabel.setText(StringTableDecoder.decodeString(8652));
            submitLabel.setText(StringTableDecoder.decodeString(8653));
            isDefaultMode = false;
            // R.id.p_ is the same view stored in hintPanel, so this matches the visibility
            // onCreate gives hintPanel in non-default mode.
            findViewById(R.id.p_).setVisibility(View.GONE);
        } else {
            titleText.setText(StringTableDecoder.decodeString(8654));
            layoutModeB.setVisibility(View.VISIBLE);
            layoutModeA.setVisibility(View.GONE);
            phoneField.setHint(StringTableDecoder.decodeString(8655));
            hintLabel.setText(StringTableDecoder.decodeString(8656));
            submitLabel.setText(StringTableDecoder.decodeString(8657));
            isDefaultMode = true;
            findViewById(R.id.p_).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResult(Object... objects) {
        String jsonString = (String) objects[0];
        if (isDefaultMode) {
            if (StringTableDecoder.decodeString(8658).equals(lastAction)) {
                // Resetting lastAction first means that a later response skips this branch even
                // when the gate below returns false.
                lastAction = StringTableDecoder.decodeString(8659);
                // Only a response accepted by handleResponseAlt is shown as a list; otherwise the
                // method returns with nothing further shown here.
                if (AppUtils2.handleResponseAlt(jsonString, this)) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(StringTableDecoder.decodeString(8660));
                    View dialogView = inflater.inflate(R.layout.gk, null);
                    ListView listView = (ListView) (dialogView.findViewById(R.id.pm));
                    // accountList must be rebuilt from this same response before the adapter is
                    // created, because AccountAdapter keeps the list reference it is given.
                    parseAccounts(jsonString);
                    AccountAdapter accountAdapter = new AccountAdapter(getApplicationContext(), accountList);
                    listView.setAdapter(accountAdapter);
                    dialogBuilder.setView(dialogView);
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                    // The click listener is attached after show and receives the dialog instance,
                    // so the picked item's handler has access to the open dialog.
                    listView.setOnItemClickListener(new ItemPickListener(this, dialog));
                    return;
                } else {
                    return;
                }
            } else {
                // Ordinary default-mode responses first pass handleResponseWithUser; a false
                // result ends handling with no dialog from this method.
                if (AppUtils2.handleResponseWithUser(jsonString, this, StringTableDecoder.decodeString(8661))) {
                } else {
                    return;
                }
            }
            String contentHtml = StringTableDecoder.decodeString(8662);
            String locationUrl = StringTableDecoder.decodeString(8663);
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Whether this key is present decides the flow. When present, the response is
                // shown through a dialog. When absent, the response counts as success and goes to
                // csmatTRA.
                if (jsonObject.has(StringTableDecoder.decodeString(8664))) {
                    String responseInfo = jsonObject.getString(StringTableDecoder.decodeString(8665));
                    // The match ignores case, so any casing of the expected status takes this
                    // branch.
                    if (responseInfo.equalsIgnoreCase(StringTableDecoder.decodeString(8666))) {
                        // The value under this key is itself JSON text, so it is parsed again into
                        // an array before element 0 is compared.
                        JSONArray arr = new JSONArray(jsonObject.getString(StringTableDecoder.decodeString(8667)));
                        // Both conditions are needed: element 0 must equal the expected string,
                        // and the launching intent must lack this string extra. arr.get returns an
                        // Object, so a numeric element never equals the String. getExtras() is
                        // dereferenced directly here, as in onCreate.
                        if (arr.get(0).equals(StringTableDecoder.decodeString(8668)) && getIntent().getExtras().getString(StringTableDecoder.decodeString(8669)) == null) {
                            final ExitConfirmDialog myDialog = new ExitConfirmDialog(TransferFormActivity.this);
                            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            myDialog.show();
                            myDialog.titleText.setText(StringTableDecoder.decodeString(8670));
                            myDialog.messageText.setText(StringTableDecoder.decodeString(8671));
                            // The confirm and cancel actions each receive the dialog so that they
                            // can act on it; what they do belongs to HideOnConfirmListener and
                            // DismissListener3.
                            myDialog.confirmButton.setOnClickListener(new HideOnConfirmListener(this, myDialog));
                            myDialog.cancelButton.setOnClickListener(new DismissListener3(this, myDialog));
                        } else {
                            final NoticeDialog errorDialog = new NoticeDialog(TransferFormActivity.this);
                            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            errorDialog.show();
                            errorDialog.titleText.setText(StringTableDecoder.decodeString(8672));
                            // The dialog message comes straight from the response. getString
                            // throws if this key is missing, which falls into the catch below.
                            String responseMessage = jsonObject.getString(StringTableDecoder.decodeString(8673));
                            errorDialog.messageText.setText(responseMessage);
                        }
                    } else {
                        final NoticeDialog errorDialog = new NoticeDialog(TransferFormActivity.this);
                        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        errorDialog.show();
                        errorDialog.titleText.setText(StringTableDecoder.decodeString(8674));
                        String responseMessage = jsonObject.getString(StringTableDecoder.decodeString(8675));
                        errorDialog.messageText.setText(responseMessage);
                    }
                } else {
                    // The success path opens csmatTRA with request code 1, which is the code
                    // onActivityResult checks for its outcome.
                    Intent intent = new Intent(this, csmatTRA.class);
                    intent.putExtra(StringTableDecoder.decodeString(8676), jsonString);
                    intent.putExtra(StringTableDecoder.decodeString(8677), StringTableDecoder.decodeString(8678));
                    // The double and string from this activity's own extras are forwarded.
                    // getDouble gives 0.0 when the key is absent.
                    intent.putExtra(StringTableDecoder.decodeString(8679), getIntent().getExtras().getDouble(StringTableDecoder.decodeString(8680)));
                    intent.putExtra(StringTableDecoder.decodeString(8681), getIntent().getExtras().getString(StringTableDecoder.decodeString(8682)));
                    startActivityForResult(intent, 1);
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                final NoticeDialog errorDialog = new NoticeDialog(TransferFormActivity.this);
                errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                errorDialog.show();
                errorDialog.titleText.setText(StringTableDecoder.decodeString(8683));
                errorDialog.messageText.setText(StringTableDecoder.decodeString(8684));
            }
            return;
        }
        // The non-default mode gates every response through handleResponseWithState; a false
        // result returns without any dialog here.
        if (AppUtils2.handleResponseWithState(jsonString, this, StringTableDecoder.decodeString(8685))) {
        } else {
            return;
        }
        String contentHtml = StringTableDecoder.decodeString(8686);
        String locationUrl = StringTableDecoder.decodeString(8687);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has(StringTableDecoder.decodeString(8688))) {
                String responseInfo = jsonObject.getString(StringTableDecoder.decodeString(8689));
                // Unlike default mode, a status match here always shows the confirm dialog, with
                // no nested array check and no intent-extra test.
                if (responseInfo.equalsIgnoreCase(StringTableDecoder.decodeString(8690))) {
                    final ExitConfirmDialog myDialog = new ExitConfirmDialog(TransferFormActivity.this);
                    myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    myDialog.show();
                    myDialog.titleText.setText(StringTableDecoder.decodeString(8691));
                    myDialog.messageText.setText(StringTableDecoder.decodeString(8692));
                    myDialog.confirmButton.setOnClickListener(new ShowOnConfirmListener(this, myDialog));
                    myDialog.cancelButton.setOnClickListener(new CancelDialogListener(this, myDialog));
                } else {
                    final NoticeDialog errorDialog = new NoticeDialog(TransferFormActivity.this);
                    errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    errorDialog.show();
                    errorDialog.titleText.setText(StringTableDecoder.decodeString(8693));
                    String responseMessage = jsonObject.getString(StringTableDecoder.decodeString(8694));
                    errorDialog.messageText.setText(responseMessage);
                }
            } else {
                // Same success route as default mode, but only the raw JSON and one fixed pair are
                // forwarded, without the amount or string extras.
                Intent intent = new Intent(this, csmatTRA.class);
                intent.putExtra(StringTableDecoder.decodeString(8695), jsonString);
                intent.putExtra(StringTableDecoder.decodeString(8696), StringTableDecoder.decodeString(8697));
                startActivityForResult(intent, 1);
            }
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            final NoticeDialog errorDialog = new NoticeDialog(TransferFormActivity.this);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            errorDialog.show();
            errorDialog.titleText.setText(StringTableDecoder.decodeString(8698));
            errorDialog.messageText.setText(StringTableDecoder.decodeString(8699));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // Handles the outcome of csmatTRA. Three extras are checked in order and the first one
            // present wins, so a result carrying both of the first two keys only finishes once.
            if (requestCode == 1) {
                String tag = StringTableDecoder.decodeString(8616);
                String messageResp = StringTableDecoder.decodeString(8617);
                if (intent != null && intent.getExtras() != null) {
                    if (intent.getExtras().getString(StringTableDecoder.decodeString(8618)) != null) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(StringTableDecoder.decodeString(8619), StringTableDecoder.decodeString(8620));
                        // Passes RESULT_OK with a fixed extra back to whoever started this
                        // activity, then closes the form.
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    } else {
                        if (intent.getExtras().getString(StringTableDecoder.decodeString(8621)) != null) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra(StringTableDecoder.decodeString(8622), StringTableDecoder.decodeString(8623));
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        } else {
                            // When neither finishing extra is present, the third key's value is
                            // taken from a different key and copied into phoneField.
                            if (intent.getExtras().getString(StringTableDecoder.decodeString(8624)) != null) {
                                phoneField.setText(intent.getExtras().getString(StringTableDecoder.decodeString(8625)));
                            } else {
                                return;
                            }
                        }
                    }
                    return;
                }
            } else {
                // The contact pick: the returned Uri is queried for the contact id and the
                // has-phone column, and phone rows are read only when that column matches the
                // expected value.
                if (requestCode == requestCodeA) {
                    String tag = StringTableDecoder.decodeString(8626);
                    String messageResp = StringTableDecoder.decodeString(8627);
                    String contactNumberId = null;
                    Uri contentUri = intent.getData();
                    // managedQuery hands the cursor's lifecycle to the activity, which is why it
                    // is not closed here, unlike phones below.
                    Cursor cursor = managedQuery(contentUri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        // The id column uses getColumnIndexOrThrow, so a missing column throws.
                        // The has-phone lookup uses getColumnIndex, which returns -1 instead.
                        contactNumberId = cursor.getString(cursor.getColumnIndexOrThrow(StringTableDecoder.decodeString(8628)));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(StringTableDecoder.decodeString(8629)));
                        if (hasPhone.equalsIgnoreCase(StringTableDecoder.decodeString(8630))) {
                            // The selection is built by appending the contact id to a fixed
                            // prefix, restricting the Phone rows to that one contact.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, StringTableDecoder.decodeString(8631) + contactNumberId, null, null);
                            phones.moveToFirst();
                            int i = 0;
                            List<String> numbers = new ArrayList<String>();
                            // The do-while processes the first row without a check, and that row
                            // is always added because the list starts empty. numbers therefore
                            // ends with at least one entry, and i always equals numbers.size().
                            do {
                                String phoneNumberTmp = phones.getString(phones.getColumnIndex(StringTableDecoder.decodeString(8632)));
                                // Three literal String.replace passes normalise each number before
                                // de-duplication, so two stored forms that become the same string
                                // after the replacements count once.
                                String phoneNumberUpdate = phoneNumberTmp.toString().replace(StringTableDecoder.decodeString(8633), StringTableDecoder.decodeString(8634)).replace(StringTableDecoder.decodeString(8635), StringTableDecoder.decodeString(8636)).replace(StringTableDecoder.decodeString(8637), StringTableDecoder.decodeString(8638));
                                if (!numbers.contains(phoneNumberUpdate)) {
                                    numbers.add(phoneNumberUpdate);
                                    System.out.println(StringTableDecoder.decodeString(8639) + numbers.get(i) + StringTableDecoder.decodeString(8640) + i + StringTableDecoder.decodeString(8641) + phoneNumberTmp + StringTableDecoder.decodeString(8642) + phoneNumberUpdate);
                                    i++;
                                }
                            } while (phones.moveToNext());
                            phones.close();
                            // Exactly one distinct number is written straight into phoneField. Two
                            // or more open showListDialog for a choice.
                            if (i == 1) {
                                phoneField.setText(numbers.get(0).toString());
                            } else {
                                showListDialog(numbers);
                            }
                        }
                    }
                } else {
                    // Reads the returned text and splits it, using a regex because String.split
                    // takes one. Element 1 becomes the phone number, so the text must contain the
                    // separator at least once.
                    if (requestCode == requestCodeB) {
                        String messageResp = intent.getStringExtra(StringTableDecoder.decodeString(8643));
                        String selectedName = intent.getStringExtra(StringTableDecoder.decodeString(8644));
                        Log.i(StringTableDecoder.decodeString(8645), StringTableDecoder.decodeString(8646) + messageResp);
                        if (messageResp != null) {
                            String[] phoneNumber = messageResp.split(StringTableDecoder.decodeString(8647));
                            phoneField.setText(phoneNumber[1]);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View clickedView) {
        if (clickedView.getId() == R.id.mv) {
            // The contact dialogs appear only on API 19 and later; on older devices this tap does
            // nothing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                boolean hasPermission = AppUtils.hasPermissions(this, Constants.CONTACTS_PERMISSIONS);
                if (!hasPermission) {
                    ActivityCompat.requestPermissions(this, Constants.CONTACTS_PERMISSIONS, requestCodeA);
                    hasPermission = AppUtils.hasPermissions(this, Constants.CONTACTS_PERMISSIONS);
                    if (hasPermission) {
                        if (isDefaultMode) {
                            showContactOptions();
                        } else {
                            showContactOption();
                        }
                    }
                } else {
                    // With permission already granted, the mode picks the dialog: two contact
                    // options in default mode, one otherwise.
                    if (isDefaultMode) {
                        showContactOptions();
                    } else {
                        showContactOption();
                    }
                }
            }
        } else {
            // Every check below shows a NoticeDialog and stops at the first failure. A request is
            // sent only when all checks pass.
            if (clickedView.getId() == R.id.d0) {
                int daySelection = 0;
                // daySelection is parsed only for dateMode 3 with subMode 3. A non-numeric entry
                // such as "abc" is logged and leaves daySelection at 0, which the 1..31 check
                // below then rejects.
                if (dateMode == 3 && subMode == 3) {
                    try {
                        daySelection = Integer.parseInt(referenceField.getText().toString());
                    } catch (NumberFormatException nfe) {
                        Log.e(this.getClass().getSimpleName(), StringTableDecoder.decodeString(8553), nfe);
                    }
                }
                // An empty phone field goes to the final else branch. Its message is built from
                // hintLabel's current text, so it follows the mode's label.
                if (InputValidator.isFilled(phoneField.getText().toString())) {
                    // The trimmed number may not equal sessionKey.
                    if (phoneField.getText().toString().trim().equals(sessionKey)) {
                        final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        myDialog.show();
                        myDialog.titleText.setText(StringTableDecoder.decodeString(8556));
                        myDialog.messageText.setText(StringTableDecoder.decodeString(8557));
                    } else {
                        // Fewer than 10 characters after trimming is rejected. For example,
                        // "0812345" has 7 characters and fails, while a 10-character entry passes
                        // on to the prefix check.
                        if (phoneField.getText().toString().trim().length() < 10) {
                            final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            myDialog.show();
                            myDialog.titleText.setText(StringTableDecoder.decodeString(8558));
                            myDialog.messageText.setText(hintLabel.getText().toString() + StringTableDecoder.decodeString(8559));
                        } else {
                            // The number must start with one of two accepted prefixes; starting
                            // with neither is rejected.
                            if (!phoneField.getText().toString().trim().startsWith(StringTableDecoder.decodeString(8560)) && !phoneField.getText().toString().trim().startsWith(StringTableDecoder.decodeString(8561))) {
                                final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                                myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                myDialog.show();
                                myDialog.titleText.setText(StringTableDecoder.decodeString(8562));
                                myDialog.messageText.setText(StringTableDecoder.decodeString(8563));
                            } else {
                                // replaceFirst treats its first argument as a regex. A number that
                                // matches sessionKey only after this rewrite is therefore rejected
                                // as well.
                                if (phoneField.getText().toString().trim().replaceFirst(StringTableDecoder.decodeString(8564), StringTableDecoder.decodeString(8565)).equals(sessionKey)) {
                                    final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                                    myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    myDialog.show();
                                    myDialog.titleText.setText(StringTableDecoder.decodeString(8566));
                                    myDialog.messageText.setText(StringTableDecoder.decodeString(8567));
                                } else {
                                    // The account check applies only while accountField is
                                    // visible. onCreate hides it in the fixed-amount layout, so
                                    // that layout skips this check and sends amountValue instead.
                                    if (!InputValidator.isFilled(accountField.getText().toString()) && accountField.getVisibility() == View.VISIBLE) {
                                        final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                                        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        myDialog.show();
                                        myDialog.titleText.setText(StringTableDecoder.decodeString(8568));
                                        myDialog.messageText.setText(StringTableDecoder.decodeString(8569));
                                    } else {
                                        // The amount only has to be non-empty here; its text is
                                        // put into the URL as typed, apart from trimming.
                                        if (!InputValidator.isFilled(amountField.getText().toString())) {
                                            final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                                            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                            myDialog.show();
                                            myDialog.titleText.setText(StringTableDecoder.decodeString(8570));
                                            myDialog.messageText.setText(StringTableDecoder.decodeString(8571));
                                        } else {
                                            // Only dateMode 2 checks the date. Since onCreate
                                            // moves today and transferDate one day ahead, picking
                                            // the current calendar day makes transferDate earlier
                                            // than today and is rejected.
                                            if (dateMode == 2 && transferDate.before(today)) {
                                                final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                                                myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                myDialog.show();
                                                myDialog.titleText.setText(StringTableDecoder.decodeString(8572));
                                                myDialog.messageText.setText(StringTableDecoder.decodeString(8573));
                                            } else {
                                                if (dateMode == 3 && subMode == 1 && (referenceField.getText().toString().trim().equals(StringTableDecoder.decodeString(8574)) || referenceField.getText().toString().trim().equals(StringTableDecoder.decodeString(8575))) || referenceField.getText().toString().trim().equals(StringTableDecoder.decodeString(8576))) {
                                                    final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                                                    myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                    myDialog.show();
                                                    myDialog.titleText.setText(StringTableDecoder.decodeString(8577));
                                                    myDialog.messageText.setText(StringTableDecoder.decodeString(8578));
                                                } else {
                                                    // An empty reference is caught here before the range
                                                    // check, so that dialog is reached only for
                                                    // non-empty text.
                                                    if (dateMode == 3 && subMode == 3 && referenceField.getText().toString().trim().length() == 0) {
                                                        final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                                                        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                        myDialog.show();
                                                        myDialog.titleText.setText(StringTableDecoder.decodeString(8579));
                                                        myDialog.messageText.setText(StringTableDecoder.decodeString(8580));
                                                    } else {
                                                        // The day must lie in 1..31. For example, "31"
                                                        // passes, while "0", "32" or an unparsable value
                                                        // (left at 0 above) fail.
                                                        if (dateMode == 3 && subMode == 3 && (daySelection <= 0 || daySelection > 31)) {
                                                            final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                                                            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                            myDialog.show();
                                                            myDialog.titleText.setText(StringTableDecoder.decodeString(8581));
                                                            myDialog.messageText.setText(StringTableDecoder.decodeString(8582));
                                                        } else {
                                                            // The operation name that goes into the URL path
                                                            // depends on the mode.
                                                            String operation = StringTableDecoder.decodeString(8583);
                                                            if (!isDefaultMode) {
                                                                operation = StringTableDecoder.decodeString(8584);
                                                            }

                                                            // If the trimmed number starts with the given
                                                            // prefix, that prefix is rewritten through a regex
                                                            // replaceFirst; otherwise the number is used as is.
                                                            if (phoneField.getText().toString().trim().startsWith(StringTableDecoder.decodeString(8585))) {
                                                                amountText = phoneField.getText().toString().trim().replaceFirst(StringTableDecoder.decodeString(8586), StringTableDecoder.decodeString(8587));
                                                            } else {
                                                                amountText = phoneField.getText().toString().trim();
                                                            }

                                                            // The value from AppUtils2.deviceId is placed into
                                                            // the URL right after the operation name.
                                                            String versionCode = AppUtils2.deviceId(this);
                                                            JSONObject jsonObject = new JSONObject();
                                                            StringBuilder sb = new StringBuilder();
                                                            try {
                                                                jsonObject.put(StringTableDecoder.decodeString(8588), amountText);
                                                                // When the fixed-amount extra is present, the
                                                                // payload carries amountValue. Otherwise it carries
                                                                // the account text passed through
                                                                // AppUtils2.normalizeUrl.
                                                                if (getIntent().getExtras() != null && getIntent().getExtras().getString(StringTableDecoder.decodeString(8589)) != null) {
                                                                    jsonObject.put(StringTableDecoder.decodeString(8590), amountValue);
                                                                } else {
                                                                    jsonObject.put(StringTableDecoder.decodeString(8591), AppUtils2.normalizeUrl(accountField.getText().toString().trim()));
                                                                }
                                                                jsonObject.put(StringTableDecoder.decodeString(8592), noteField.getText().toString().trim());
                                                                jsonObject.put(StringTableDecoder.decodeString(8593), sessionKey);
                                                                // When set, useNewFlag adds a boolean to every
                                                                // payload; it adds a second boolean again below in
                                                                // default mode.
                                                                if (useNewFlag) {
                                                                    jsonObject.put(StringTableDecoder.decodeString(8594), true);
                                                                }
                                                                // Scheduling fields are sent only in default mode,
                                                                // and df uses SimpleDateFormat with the device's
                                                                // default locale.
                                                                if (isDefaultMode) {
                                                                    DateFormat df = new SimpleDateFormat(StringTableDecoder.decodeString(8595));
                                                                    // dateMode is appended to a fixed prefix, so the
                                                                    // value always goes out as a string, never as a JSON
                                                                    // number.
                                                                    jsonObject.put(StringTableDecoder.decodeString(8596), StringTableDecoder.decodeString(8597) + dateMode);
                                                                    if (dateMode == 2) {
                                                                        jsonObject.put(StringTableDecoder.decodeString(8598), df.format(transferDate.getTime()));
                                                                    } else {
                                                                        if (dateMode == 3) {
                                                                            jsonObject.put(StringTableDecoder.decodeString(8599), StringTableDecoder.decodeString(8600) + subMode);
                                                                            if (subMode == 1) {
                                                                                jsonObject.put(StringTableDecoder.decodeString(8601), referenceField.getText().toString().trim());
                                                                            } else {
                                                                                if (subMode == 2) {
                                                                                    jsonObject.put(StringTableDecoder.decodeString(8602), StringTableDecoder.decodeString(8603) + subValue);
                                                                                } else {
                                                                                    if (subMode == 3) {
                                                                                        jsonObject.put(StringTableDecoder.decodeString(8604), referenceField.getText().toString().trim());
                                                                                    }
                                                                                }
                                                                            }
                                                                            // dateMode 3 always sends scheduleDate, whichever
                                                                            // subMode is chosen. A subMode outside 1..3 sends
                                                                            // only the subMode value and this date.
                                                                            jsonObject.put(StringTableDecoder.decodeString(8605), df.format(scheduleDate.getTime()));
                                                                        }
                                                                    }
                                                                    if (useNewFlag) {
                                                                        jsonObject.put(StringTableDecoder.decodeString(8606), true);
                                                                    }
                                                                }
                                                                // The SessionManager flag is checked only in default
                                                                // mode; the non-default payload never carries this
                                                                // pair.
                                                                if (isDefaultMode && SessionManager.getInstance().isFlagEnabled()) {
                                                                    jsonObject.put(StringTableDecoder.decodeString(8607), StringTableDecoder.decodeString(8608));
                                                                }
                                                                // The segments are appended in a fixed order:
                                                                // apiHost, operation, device value, timeoutMinutes,
                                                                // sessionId, trimmed amount, then the JSON. Only the
                                                                // JSON is URL-encoded, using the charset named by
                                                                // the decoded string.
                                                                sb.append(new ServerConfig().apiHost).append(operation).append(StringTableDecoder.decodeString(8609)).append(versionCode).append(StringTableDecoder.decodeString(8610)).append(timeoutMinutes).append(StringTableDecoder.decodeString(8611)).append(sessionId).append(StringTableDecoder.decodeString(8612)).append(amountField.getText().toString().trim()).append(StringTableDecoder.decodeString(8613)).append(URLEncoder.encode(jsonObject.toString(), StringTableDecoder.decodeString(8614)));
                                                                String urlClient = StringTableDecoder.decodeString(8615);
                                                                // The activity serves both as the context and as the
                                                                // callback, so the response is handled through this
                                                                // class's Callback method.
                                                                new RequestTask(this, this).execute(sb.toString(), 0);
                                                            } catch (JSONException e1) {
                                                                e1.printStackTrace();
                                                            } catch (UnsupportedEncodingException e1) {
                                                                e1.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    final NoticeDialog myDialog = new NoticeDialog(TransferFormActivity.this);
                    myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    myDialog.show();
                    myDialog.titleText.setText(StringTableDecoder.decodeString(8554));
                    myDialog.messageText.setText(hintLabel.getText().toString() + StringTableDecoder.decodeString(8555));
                }
            } else {
                // Routes the Button with id b5 through onBackPressed, which applies the same
                // handling as the system back key.
                if (clickedView.getId() == R.id.b5) {
                    onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        // A second layout is inflated into the container from the main layout. webView is looked
        // up inside that inflated view, not the activity root.
        LinearLayout layoutTransfer = (LinearLayout) findViewById(R.id.qb);
        LayoutInflater layoutTransferInflater = getLayoutInflater();
        View layoutTransferView = layoutTransferInflater.inflate(R.layout.he, null);
        layoutTransfer.addView(layoutTransferView);

        phoneField = (EditText) findViewById(R.id.ab);
        hintLabel = (TextView) findViewById(R.id.ae);
        layoutModeB = (LinearLayout) findViewById(R.id.ho);
        layoutModeA = (LinearLayout) findViewById(R.id.hn);
        webView = (WebView) (layoutTransferView.findViewById(R.id.v7));
        submitLabel = (TextView) findViewById(R.id.ac);
        titleText = (TextView) findViewById(R.id.j7);
        balanceLabel = (TextView) findViewById(R.id.a4o);
        balanceValue = (TextView) findViewById(R.id.a4n);
        layoutInputPanel = (LinearLayout) findViewById(R.id.q8);
        layoutDetailPanel = (LinearLayout) findViewById(R.id.q9);
        layoutExtraPanel = (LinearLayout) findViewById(R.id.q7);
        titleLabel = (TextView) findViewById(R.id.lp);
        feeLabel = (TextView) findViewById(R.id.mc);
        hintPanel = (findViewById(R.id.p_));
        feeValue = (TextView) findViewById(R.id.mh);
        layoutFooterPanel = (LinearLayout) findViewById(R.id.q_);
        ((Button) findViewById(R.id.d0)).setOnClickListener(this);
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        saveCheckBox = (CheckBox) findViewById(R.id.ec);
        accountField = (EditText) findViewById(R.id.lf);
        noteField = (EditText) findViewById(R.id.mf);
        amountField = (EditText) findViewById(R.id.vg);
        contactButton = (ImageView) findViewById(R.id.mv);
        titleText.setText(StringTableDecoder.decodeString(8535));
        layoutSpinner = (LinearLayout) findViewById(R.id.o2);

        // This extra is read without null checks, so the launching intent must carry a non-null
        // extras bundle that includes this string. A match switches the form to the non-default
        // mode.
        if (getIntent().getExtras().getString(StringTableDecoder.decodeString(8536)).equals(StringTableDecoder.decodeString(8537))) {
            isDefaultMode = false;
            hintPanel.setVisibility(View.GONE);
        }

        // With this extra present, the form becomes a fixed-amount layout. It hides the account,
        // note, fee value and spinner rows and shows the balance pair with the preset amount.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(StringTableDecoder.decodeString(8538)) != null) {
            submitLabel.setVisibility(View.GONE);
            layoutSpinner.setVisibility(View.GONE);
            hintPanel.setVisibility(View.GONE);
            titleLabel.setVisibility(View.GONE);
            accountField.setVisibility(View.GONE);
            feeValue.setVisibility(View.GONE);
            noteField.setVisibility(View.GONE);

            layoutInputPanel.setVisibility(View.VISIBLE);
            layoutDetailPanel.setVisibility(View.VISIBLE);
            balanceLabel.setVisibility(View.VISIBLE);
            balanceValue.setVisibility(View.VISIBLE);
            balanceLabel.setText(StringTableDecoder.decodeString(8539));

            // The cast truncates toward zero, and Java clamps values outside the int range. For
            // example, 1500.75 becomes "1500", and 3.0E10 becomes "2147483647".
            amountValue = String.valueOf((int) getIntent().getExtras().getDouble(StringTableDecoder.decodeString(8540)));

            // amountValue is parsed back to a double only so that DecimalFormat can format it, so
            // the balance shown never includes the dropped fraction.
            NumberFormat df = new DecimalFormat(StringTableDecoder.decodeString(8541));
            double tAmount = Double.parseDouble(amountValue);
            String formattedTAmount = df.format(tAmount);
            balanceValue.setText(formattedTAmount);

            panelA = findViewById(R.id.a66);
            panelA.setVisibility(View.GONE);

            panelB = findViewById(R.id.a67);
            panelB.setVisibility(View.GONE);

            panelC = findViewById(R.id.a68);
            panelC.setVisibility(View.GONE);

            panelD = findViewById(R.id.a69);
            panelD.setVisibility(View.GONE);

            layoutModeB.setVisibility(View.GONE);

            feeLabel.setText(getResources().getString(R.string.ky));
        }
        // This matches the first branch of applyMode and also hides the spinner row, because
        // scheduling fields are sent only in default mode.
        if (!isDefaultMode) {
            layoutSpinner.setVisibility(View.GONE);
            titleText.setText(StringTableDecoder.decodeString(8542));
            layoutModeB.setVisibility(View.GONE);
            layoutModeA.setVisibility(View.VISIBLE);
            webView.loadUrl(StringTableDecoder.decodeString(8543));
            phoneField.setHint(StringTableDecoder.decodeString(8544));
            hintLabel.setText(StringTableDecoder.decodeString(8545));
            submitLabel.setText(StringTableDecoder.decodeString(8546));
        }
        contactButton.setOnClickListener(this);
        // setChecked does not fire the OnClickListener registered next, so neither this reset nor
        // the later prefill at the end of onCreate triggers ShowConfirmOnCheckListener.
        saveCheckBox.setChecked(false);
        saveCheckBox.setOnClickListener(new ShowConfirmOnCheckListener(this));
        phoneField.addTextChangedListener(new ClearButtonWatcher(this));
        titleLabel = (TextView) findViewById(R.id.lp);
        // The two watchers on accountField run in the order added, so CurrencyTextWatcher sees
        // each edit before ClearIconWatcher.
        accountField.addTextChangedListener(new CurrencyTextWatcher(accountField));
        accountField.addTextChangedListener(new ClearIconWatcher(this));
        noteField.addTextChangedListener(new ClearFooterWatcher(this));

        // These defaults apply until a spinner listener changes them. They also decide which
        // validation checks onClick runs.
        dateMode = 1;
        subMode = 1;
        // Three spinners are filled from string-array resources, and each gets a listener
        // constructed with this activity.
        Spinner modeSpinner = (Spinner) findViewById(R.id.l9);
        ArrayAdapter<CharSequence> modeAdapter = new ArrayAdapter<CharSequence>(this, R.layout.bu, getResources().getStringArray(R.array.p));
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(modeAdapter);
        modeSpinner.setOnItemSelectedListener(new SpinnerPageListener(this));

        Spinner subModeSpinner = (Spinner) findViewById(R.id.a6s);
        ArrayAdapter<CharSequence> subModeAdapter = new ArrayAdapter<CharSequence>(this, R.layout.bu, getResources().getStringArray(R.array.y));
        subModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subModeSpinner.setAdapter(subModeAdapter);
        subModeSpinner.setOnItemSelectedListener(new SpinnerModeListener(this));

        TextView refOptLabel = (TextView) findViewById(R.id.v1);
        referenceField = (EditText) findViewById(R.id.v0);
        // referenceField's watcher receives the label view, so typing there can change that label.
        referenceField.addTextChangedListener(new ViewVisibilityWatcher(this, refOptLabel));

        Spinner refOptSpinner = (Spinner) findViewById(R.id.uy);
        ArrayAdapter<CharSequence> refOptAdapter = new ArrayAdapter<CharSequence>(this, R.layout.bu, getResources().getStringArray(R.array.k));
        refOptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        refOptSpinner.setAdapter(refOptAdapter);
        refOptSpinner.setOnItemSelectedListener(new SpinnerIndexListener(this));

        // All three Calendars move forward one day together. The first offered date is therefore
        // tomorrow, and the before(today) check compares instants a few milliseconds apart.
        today.add(Calendar.DATE, 1);
        transferDate.add(Calendar.DATE, 1);
        scheduleDate.add(Calendar.DATE, 1);

        // Each options array holds one element, so each date spinner always has exactly one entry.
        dateOptions = new String[1];
        dateOptionsAlt = new String[1];
        scheduleOptions = new String[1];

        // The initial labels are formatted here, and onDateSet later reformats through
        // updateDateSpinner.
        DateFormat df = DateFormatter.forPattern(StringTableDecoder.decodeString(8547));
        dateOptions[0] = df.format(transferDate.getTime());

        df = DateFormatter.forPattern(StringTableDecoder.decodeString(8548));
        scheduleOptions[0] = df.format(scheduleDate.getTime());

        dateSpinner = (Spinner) findViewById(R.id.u8);
        ArrayAdapter<CharSequence> dateAdapter = new ArrayAdapter<CharSequence>(this, R.layout.bu, dateOptions);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(dateAdapter);
        // Each date spinner shows one fixed entry. setClickable(false) plus its own touch listener
        // handle input, and a chosen date returns through onDateSet.
        dateSpinner.setClickable(false);
        dateSpinner.setOnTouchListener(new ReverseDatePickerTouchListener(this));

        scheduleSpinner = (Spinner) findViewById(R.id.gp);
        ArrayAdapter<CharSequence> scheduleAdapter = new ArrayAdapter<CharSequence>(this, R.layout.bu, scheduleOptions);
        scheduleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        scheduleSpinner.setAdapter(scheduleAdapter);
        scheduleSpinner.setClickable(false);
        scheduleSpinner.setOnTouchListener(new DatePickerTouchListener2(this));

        // The phone prefill runs after all watchers are attached, so ClearButtonWatcher sees the
        // preset text.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(StringTableDecoder.decodeString(8549)) != null) {
            phoneField.setText(getIntent().getExtras().getString(StringTableDecoder.decodeString(8550)));
        }
        // A preset account passes through both account watchers and marks saveCheckBox as checked
        // without firing its click listener.
        if (getIntent().hasExtra(StringTableDecoder.decodeString(8551))) {
            accountField.setText(getIntent().getExtras().getString(StringTableDecoder.decodeString(8552)));
            saveCheckBox.setChecked(true);
        }
    }

    /**
     * Displays accountList in the dialog from onResult. getView inflates its own row layout, so
     * the layout given to super is not what the rows use.
     */
    private final class AccountAdapter extends ArrayAdapter<AddressInfo> {

        private List<AddressInfo> items;

        public AccountAdapter(Context context, List<AddressInfo> objects) {
            super(context, R.layout.gk, objects);
            items = objects;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = getLayoutInflater();
                v = vi.inflate(R.layout.bq, parent, false);
            }
            AddressInfo accountInfo = items.get(position);
            // parseAccounts never adds null entries, so for lists built there this check always
            // passes.
            if (accountInfo != null) {
                TextView firstLine = (TextView) v.findViewById(R.id.a1f);
                // Each row shows the street value, a separator and the city value on one line.
                firstLine.setText(accountInfo.getStreet() + StringTableDecoder.decodeString(8534) + accountInfo.getCity());
            }
            return v;
        }
    }
}
