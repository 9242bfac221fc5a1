/*
 * A transaction entry screen. onCreate inflates the root layout, reads optional extras for an info
 * header and a recipient line, and wires an option toggle and text field. It also sets up an
 * amount field whose watcher gets the currency label, three spinners over fixed string arrays, and
 * two date spinners that each show one formatted date. The date spinners take touches through
 * listeners, and a picked date comes back through onDateSet, where isStartPicker chooses which
 * Calendar and spinner to refresh. validateInput checks the current transactionType and
 * transactionSubType against the start date and the amount text, and addOptions writes the toggle
 * state into a JSON object.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.DateFormatter;

import java.util.Calendar;

import io.codec.StringTableDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class csmaBPIA extends IdleTimeoutActivity
        implements View.OnClickListener, com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    /**
     * The launching intent's extras, captured in onCreate. It is null when the intent carried
     * none.
     */
    public Bundle extras;
    /**
     * Set only when the marker extra checked in onCreate is present, otherwise it stays null.
     */
    public String sourceName;
    /**
     * Each instance holds its own view, set in onCreate.
     */
    public LinearLayout infoLayout;
    protected TextView titleText;
    /**
     * Read by addOptions: the trimmed text is sent only while optionToggle is checked.
     */
    EditText optionText;
    ToggleButton optionToggle;

    private Spinner startDateSpinner;
    private Spinner endDateSpinner;
    /**
     * Each of these arrays holds exactly one entry, the formatted date. updateSpinner overwrites
     * index 0 and rebinds it.
     */
    private String[] startDates;
    private String[] middleDates;
    private String[] endDates;

    /**
     * Chooses which Calendar onDateSet updates: true for startDate, false for endDate.
     */
    boolean isStartPicker;
    /**
     * Advanced one day in onCreate, so validateInput compares start dates against the day after
     * the screen was created.
     */
    private Calendar today = Calendar.getInstance();
    protected Calendar startDate = Calendar.getInstance();
    /**
     * Advanced one day with the others and formatted into middleDates.
     */
    private Calendar dueDate = Calendar.getInstance();
    protected Calendar endDate = Calendar.getInstance();
    /**
     * onCreate starts these at type 1 and subtype 3. validateInput has rules only for type 2 and
     * type 3.
     */
    protected int transactionType;
    protected int transactionSubType;
    protected int transactionOption;
    protected EditText amountInput;

    protected RelativeLayout rootLayout;

    /**
     * Writes the calendar's date, formatted with the decoded pattern, into the single array slot.
     * It then binds a new adapter so the spinner redraws the changed text, and selects position 0
     * so that date is the one shown.
     */
    private void updateSpinner(String[] spinnerDates, Spinner spinner, Calendar calendar) {
        spinnerDates[0] = DateFormatter.forPattern(StringTableDecoder.decodeString(1147)).format(calendar.getTime());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.bu, spinnerDates);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(0, true);
    }

    /**
     * month goes straight into Calendar.MONTH, which is zero-based, so month index 2 means March.
     * Only the year, month and day change; the time of day that the Calendar already held is kept.
     */
    @Override public final void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, final int year, final int month, final int day) {
        if (isStartPicker) {
            startDate.set(Calendar.YEAR, year);
            startDate.set(Calendar.MONTH, month);
            startDate.set(Calendar.DATE, day);
            updateSpinner(startDates, startDateSpinner, startDate);
        } else {
            endDate.set(Calendar.YEAR, year);
            endDate.set(Calendar.MONTH, month);
            endDate.set(Calendar.DATE, day);
            updateSpinner(endDates, endDateSpinner, endDate);
        }
    }

    /**
     * Inflates a fresh R.layout.gt row for every position and ignores convertView, so the closed
     * spinner and its drop-down list show the same one-text row for items[position].
     */
    protected final class TextItemAdapter extends ArrayAdapter<String> {
        private String[] items;
        public TextItemAdapter(Context context, String[] objects) {
            super(context, R.layout.gt, objects);
            this.items = objects;
        }

        public final View getItemView(int position, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.gt, parent, false);
            ((TextView) view.findViewById(R.id.vd)).setText(items[position]);
            return view;
        }

        @Override public final View getDropDownView(final int position, View convertView, final ViewGroup parent) {
            return getItemView(position, parent);
        }

        @Override public final View getView(final int position, View convertView, final ViewGroup parent) {
            return getItemView(position, parent);
        }
    }

    /**
     * Read once, in onCreate, when the recipient line is built. Calling setRecipient after
     * onCreate does not change the shown text.
     */
    String recipient;

    public final void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    // Shows a notice and returns false when the entered data is not acceptable
    protected final boolean validateInput() {
        // date stays 0 unless the type/subtype pair is 3/3 and the text parses as an int. Text
        // such as "abc" reaches the 1–31 check as 0 and is rejected there.
        int date = 0;
        boolean result = true;
        if (transactionType == 3 && transactionSubType == 3) {
            try {
                date = Integer.parseInt(amountInput.getText().toString());
            } catch (NumberFormatException e) {
                Log.e(getClass().getSimpleName(), StringTableDecoder.decodeString(1148), e);
            }
        }
        TextView messageText;
        // Type 2 is rejected when the start date falls before today, which onCreate moved to
        // tomorrow. Picking today's calendar day therefore fails, while picking tomorrow passes.
        if (transactionType == 2 && startDate.before(today)) {
            NoticeDialog dialog = new NoticeDialog(csmaBPIA.this);
            // A transparent window background lets only the dialog's own layout show. The title
            // and message views are filled after show().
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(1149));
            messageText = dialog.messageText;
            messageText.setText(StringTableDecoder.decodeString(1150));
            return false;
        }


        else if (transactionType == 3 && transactionSubType == 1 &&
                ((amountInput.getText().toString().trim().equals(StringTableDecoder.decodeString(1151))) || amountInput.getText().toString().trim().equals(StringTableDecoder.decodeString(1152))) ||
                amountInput.getText().toString().trim().equals(StringTableDecoder.decodeString(1153))) {
            NoticeDialog dialog = new NoticeDialog(csmaBPIA.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(1154));
            messageText = dialog.messageText;
            messageText.setText(StringTableDecoder.decodeString(1155));
            return false;
        }

        else if (transactionType == 3 && transactionSubType == 3 && amountInput.getText().toString().trim().length() == 0) {
            NoticeDialog dialog = new NoticeDialog(csmaBPIA.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(1156));
            messageText = dialog.messageText;
            messageText.setText(StringTableDecoder.decodeString(1157));
            return false;
        }
        else if (transactionType == 3 && transactionSubType == 3 && (date <= 0 || date > 31)) {
            NoticeDialog dialog = new NoticeDialog(csmaBPIA.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(1158));
            messageText = dialog.messageText;
            messageText.setText(StringTableDecoder.decodeString(1159));
            return false;
        }

        // result is never changed, so reaching this line means no rule fired and the input is
        // accepted.
        return result;
    }

    protected EditText noteEdit;

    /**
     * When the toggle is checked, this puts true under one key and the trimmed option text under
     * another. When it is unchecked, it puts only false under a third key. It needs onCreate to
     * have run, so optionToggle is set.
     */
    protected final void addOptions(JSONObject data) throws JSONException {
        if (optionToggle.isChecked()) {
            data.put(StringTableDecoder.decodeString(1138), true);
            data.put(StringTableDecoder.decodeString(1139), optionText.getText().toString().trim());
        } else {
            data.put(StringTableDecoder.decodeString(1140), false);
        }
    }


    /**
     * Acts only on RESULT_OK for request code 1 with non-null extras. The first of the two extras
     * found decides the fixed result passed back to the caller, and then this screen finishes.
     * With neither extra, the screen stays open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1 && data != null && data.getExtras() != null) {
            if (data.getExtras().getString(StringTableDecoder.decodeString(1141)) != null) {
                Intent res = new Intent();
                res.putExtra(StringTableDecoder.decodeString(1142), StringTableDecoder.decodeString(1143));
                setResult(RESULT_OK, res);
                finish();
            } else if (data.getExtras().getString(StringTableDecoder.decodeString(1144)) != null) {
                Intent res = new Intent();
                res.putExtra(StringTableDecoder.decodeString(1145), StringTableDecoder.decodeString(1146));
                setResult(RESULT_OK, res);
                finish();
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept in rootLayout, so subclasses can reach the whole view
        // tree.
        rootLayout =(RelativeLayout) getLayoutInflater().inflate(R.layout.a5, null);
        ((Button) rootLayout.findViewById(R.id.b5)).setOnClickListener(this);
        setContentView(rootLayout);
        infoLayout = ((LinearLayout) findViewById(R.id.vm));
        titleText = ((TextView) findViewById(R.id.fv));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        extras = getIntent().getExtras();

        // The header is shown only when the marker extra is present. The title is a string extra
        // followed by a fixed suffix.
        if (getIntent().hasExtra(StringTableDecoder.decodeString(1125))) {
            infoLayout.setVisibility(View.VISIBLE);
            titleText.setText(extras.getString(StringTableDecoder.decodeString(1126)) + StringTableDecoder.decodeString(1127));
            sourceName = extras.getString(StringTableDecoder.decodeString(1128));
        }

        // extras is checked for null before containsKey. When the key is present, section a0x is
        // hidden. Otherwise the recipient is formatted into string ju.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(StringTableDecoder.decodeString(1129))) {
            findViewById(R.id.a0x).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.a0w)).setText(String.format(getResources().getString(R.string.ju),
                    recipient));
        }

        optionText = ((EditText) findViewById(R.id.ge));
        optionToggle = ((ToggleButton) findViewById(R.id.a2v));
        optionToggle.setOnClickListener(new OptionToggleClickListener(this));
        optionText.addTextChangedListener(new OwnerCheckTextWatcher(this));
        noteEdit = ((EditText) findViewById(R.id.vg));
        // These are the starting transaction values. With type 1, none of validateInput's rules
        // apply until listeners change the values.
        transactionType = 1;
        transactionSubType = 3;

        findViewById(R.id.pi).setVisibility(View.VISIBLE);
        findViewById(R.id.pj).setVisibility(View.GONE);
        final TextView amountCurrency = ((TextView) findViewById(R.id.v1));
        amountCurrency.setText(StringTableDecoder.decodeString(1130));
        amountInput = ((EditText) findViewById(R.id.v0));
        amountInput.setHint(StringTableDecoder.decodeString(1131));
        // The initial text is set before the watcher is attached, so it does not trigger
        // BpiaTextWatcher.
        amountInput.setText(StringTableDecoder.decodeString(1132));

        Spinner paymentSpinner = ((Spinner) findViewById(R.id.l9));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.bu,
                getResources().getStringArray(R.array.i));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentSpinner.setAdapter(adapter);
        paymentSpinner.setOnItemSelectedListener(new SpinnerSelectionListener3(this));


        Spinner paymentTypeSpinner = ((Spinner) findViewById(R.id.a6s));
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.bu,
                getResources().getStringArray(R.array.x));
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentTypeSpinner.setAdapter(adapter1);

        amountInput = ((EditText) findViewById(R.id.v0));
        // The watcher gets the currency label so it can change that label as the amount text
        // changes.
        amountInput.addTextChangedListener(new BpiaTextWatcher(this, amountCurrency));

        Spinner spinner = ((Spinner) findViewById(R.id.uy));
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.bu,
                getResources().getStringArray(R.array.k));
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter2);
        spinner.setOnItemSelectedListener(new ItemSelectionListener(this));
        // All four calendars move forward one day, so every default date is tomorrow. Calendar.add
        // rolls months and years over, for example from the last day of a month to the first day
        // of the next.
        today.add(Calendar.DATE, 1);
        startDate.add(Calendar.DATE, 1);
        dueDate.add(Calendar.DATE, 1);
        endDate.add(Calendar.DATE, 1);

        startDates = new String[1];
        middleDates = new String[1];
        endDates = new String[1];
        startDates[0] = DateFormatter.forPattern(StringTableDecoder.decodeString(1133)).format(startDate.getTime());
        // dueDate's formatted text goes into middleDates, which no spinner in onCreate is bound
        // to.
        middleDates[0] = DateFormatter.forPattern(StringTableDecoder.decodeString(1134)).format(dueDate.getTime());
        endDates[0] = DateFormatter.forPattern(StringTableDecoder.decodeString(1135)).format(endDate.getTime());

        startDateSpinner = ((Spinner) findViewById(R.id.u8));
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(this, R.layout.bu, startDates);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        startDateSpinner.setAdapter(adapter3);
        // Not clickable, and touches go to the listener. The shown date changes only through onDateSet,
        // which refills the single entry.
        startDateSpinner.setClickable(false);
        startDateSpinner.setOnTouchListener(new DatePickerTouchListener3(this));
        endDateSpinner = ((Spinner) findViewById(R.id.gp));
        ArrayAdapter<String> adapter4 = new ArrayAdapter<>(this, R.layout.bu, endDates);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        endDateSpinner.setAdapter(adapter4);
        // The end-date spinner uses the same arrangement as the start-date spinner. Its picked
        // date comes back through onDateSet with isStartPicker false.
        endDateSpinner.setClickable(false);
        endDateSpinner.setOnTouchListener(new DatePickerTouchListener4(this));
    }

    @Override public void onClick(View v) {

    }
}
