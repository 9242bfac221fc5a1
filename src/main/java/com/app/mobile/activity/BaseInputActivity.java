/*
 * Base form screen with dated input. onCreate builds an option toggle with a text field, type and
 * subtype spinners, a day-of-month field, a frequency spinner and two date spinners, each showing
 * one formatted calendar date. Picked dates arrive in onDateSet, which writes into the from or to
 * calendar depending on usingFromDate and redraws that spinner through populateSpinner.
 * validateInput and putOptions are protected helpers for checking the form and copying the option
 * fields into a JSONObject. onCreate must run before any of them, since they use the views and
 * arrays it assigns.
 */
package com.app.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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

import app.ui.IdleTimeoutActivity;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.DateFormatter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import io.codec.StringTableDecoder;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so the activity itself can be given to the button and used
 * as the date picker callback.
 */
public class BaseInputActivity
        extends IdleTimeoutActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Reference point for the from-date check in validateInput. onCreate moves it one day ahead,
     * so it holds the current moment one day later.
     */
    private Calendar        todayCalendar       = Calendar.getInstance();
    /**
     * Starts at construction time and is also moved one day ahead in onCreate. onDateSet changes
     * only year, month and day, so the time of day taken at construction stays.
     */
    protected Calendar      fromCalendar        = Calendar.getInstance();
    private Calendar        dueCalendar         = Calendar.getInstance();
    protected Calendar      toCalendar          = Calendar.getInstance();
    /**
     * One-element arrays behind the date spinners' adapters. Slot 0 holds the formatted date and
     * is replaced by populateSpinner; they stay null until onCreate fills them.
     */
    private String[]        fromDateItems;
    private String[]        dueDateItems;
    private String[]        toDateItems;
    protected TextView      titleView;
    protected TextView      hintView;
    public String           referenceCode;
    protected int           typeMode;
    protected int           subtypeMode;
    protected int           pageIndex;
    /**
     * Chooses where onDateSet writes: true sends the picked date to fromCalendar and fromSpinner,
     * false to toCalendar and toSpinner.
     */
    boolean                 usingFromDate;
    String                  userName;
    EditText                optionText;
    public Bundle           extras;
    public LinearLayout noticeLayout;

    ToggleButton            optionToggle;
    private Spinner         fromSpinner;
    private Spinner         toSpinner;
    protected EditText      dayField;
    protected EditText      noteField;
    protected RelativeLayout rootLayout;

    @Override
    public void onClick(View v) {}

    /**
     * Replaces slot 0 of the one-element array with oCalendar formatted by the decoded pattern. It
     * then attaches a new adapter and selects item 0 so the spinner shows the new label. The array
     * and spinner must already be set by onCreate.
     */
    private void populateSpinner(String[] sDataItemArray, Spinner oSpinner, Calendar oCalendar) {
        String dateLabel = DateFormatter.forPattern(StringTableDecoder.decodeString(1107)).format(oCalendar.getTime());
        sDataItemArray[0] = dateLabel;
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(this, R.layout.bu, sDataItemArray);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        oSpinner.setAdapter(dateAdapter);
        oSpinner.setSelection(0, true);
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int nYear, int nMonthOfYear, int nDayOfMonth) {
        // Calendar.MONTH counts from 0 and the picker's month value is stored unchanged. Only the
        // date fields change, so validateInput still compares using the time of day taken when the
        // calendar was created.
        if (usingFromDate) {
            fromCalendar.set(Calendar.YEAR, nYear);
            fromCalendar.set(Calendar.MONTH, nMonthOfYear);
            fromCalendar.set(Calendar.DAY_OF_MONTH, nDayOfMonth);
            populateSpinner(fromDateItems, fromSpinner, fromCalendar);
        } else {
            toCalendar.set(Calendar.YEAR, nYear);
            toCalendar.set(Calendar.MONTH, nMonthOfYear);
            toCalendar.set(Calendar.DAY_OF_MONTH, nDayOfMonth);
            populateSpinner(toDateItems, toSpinner, toCalendar);
        }
    }

    /**
     * Adapter whose closed view and dropdown rows both use layout gt, with the array entry placed
     * in text view vd.
     */
    protected final class StringArrayAdapter extends ArrayAdapter<String> {
        private String[] s_navItemArray;

        public StringArrayAdapter(Context oContext, String[] sArray) {
            super(oContext, R.layout.gt, sArray);
            s_navItemArray = sArray;
        }

        /**
         * Inflates a new row on every call and ignores any recycled view, so getView and
         * getDropDownView return identical fresh rows. nPosition must be a valid index of the
         * array given to the constructor.
         */
        public final View inflateItem(int nPosition, ViewGroup oParent) {
            LayoutInflater oInflater = BaseInputActivity.this.getLayoutInflater();
            View oListItem = oInflater.inflate(R.layout.gt, oParent, false);
            TextView label = (TextView) oListItem.findViewById(R.id.vd);
            label.setText(s_navItemArray[nPosition]);
            return oListItem;
        }

        @Override
        public final View getDropDownView(int nPosition, View oConvertView, ViewGroup oParent) {
            return inflateItem(nPosition, oParent);
        }

        @Override
        public final View getView(int nPosition, View oConvertView, ViewGroup oParent) {
            return inflateItem(nPosition, oParent);
        }
    }

    public final void setUserName(String sValue) {
        userName = sValue;
    }

    protected final void putOptions(JSONObject oResultObject)
            throws JSONException {

        // With the toggle on, true goes under one key and the trimmed text under another, so "  x
        // " is stored as "x". With it off, false goes under a third key and no text is written.
        // JSONException from put propagates to the caller.
        if (optionToggle.isChecked()) {
            oResultObject.put(StringTableDecoder.decodeString(1098), true);
            oResultObject.put(StringTableDecoder.decodeString(1099), optionText.getText().toString().trim());
        } else {
            oResultObject.put(StringTableDecoder.decodeString(1100), false);
        }
    }

    // Validates the form input; shows a notice dialog and returns false on the first problem found.
    protected final boolean validateInput() {
        // Stays 0 unless type 3 with subtype 3 parses. A failed parse is logged and leaves 0,
        // which the range check below rejects. For example, "abc" gives 0 and "45" gives 45, both
        // rejected, while "15" passes.
        int nDayOfMonth = 0;
        if (typeMode == 3) {
            if (subtypeMode == 3) {
                try {
                    nDayOfMonth = Integer.parseInt(dayField.getText().toString());
                } catch (NumberFormatException e) {
                    Log.e(getClass().getSimpleName(), StringTableDecoder.decodeString(1108), e);
                }
            }
        }

        // Checks run in order and stop at the first that fires, each showing its own title and
        // message. In type 2, a from date before todayCalendar fails. Both calendars were moved a
        // day ahead from nearly the same moment, with todayCalendar created first, so picking the
        // current day fails and picking the next day passes.
        if (typeMode == 2 && fromCalendar.before(todayCalendar)) {
            NoticeDialog alertDialog = new NoticeDialog(this);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            alertDialog.titleText.setText(StringTableDecoder.decodeString(1109));
            alertDialog.messageText.setText(StringTableDecoder.decodeString(1110));
            return false;
        } else {
            // Compares the trimmed day text with decoded values; a match ends validation with a
            // notice. For type 3 subtype 3, blank text is reported before the 1 to 31 range check,
            // so empty input gets its own notice.
            if (typeMode == 3 && subtypeMode == 1 && (dayField.getText().toString().trim().equals(StringTableDecoder.decodeString(1111))
                    || dayField.getText().toString().trim().equals(StringTableDecoder.decodeString(1112)))
                    || dayField.getText().toString().trim().equals(StringTableDecoder.decodeString(1113))) {
                NoticeDialog alertDialog = new NoticeDialog(this);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.titleText.setText(StringTableDecoder.decodeString(1114));
                alertDialog.messageText.setText(StringTableDecoder.decodeString(1115));
                return false;
            } else if (typeMode == 3
                    && subtypeMode == 3
                    && dayField.getText().toString().trim().length() == 0) {
                NoticeDialog alertDialog = new NoticeDialog(this);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.titleText.setText(StringTableDecoder.decodeString(1116));
                alertDialog.messageText.setText(StringTableDecoder.decodeString(1117));
                return false;
            } else if (typeMode == 3
                    && subtypeMode == 3
                    && (nDayOfMonth < 1 || nDayOfMonth > 31)) {
                NoticeDialog alertDialog = new NoticeDialog(this);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.titleText.setText(StringTableDecoder.decodeString(1118));
                alertDialog.messageText.setText(StringTableDecoder.decodeString(1119));
                return false;
            }
        }

        // Reached only when no check fired, so no dialog is open.
        return true;
    }

    @Override
    public void onActivityResult(int nRequestCode, int nResultCode, Intent oData) {
        // Acts only on request code 1 with RESULT_OK and non-null extras. The first key is checked
        // before the second, so if both are present the first wins. Either key returns RESULT_OK
        // with a fixed extra and closes this screen; neither leaves it open.
        if (nResultCode == RESULT_OK && nRequestCode == 1 && oData != null && oData.getExtras() != null) {
            String scheduleAction = oData.getExtras().getString(StringTableDecoder.decodeString(1101));

            if (scheduleAction != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(StringTableDecoder.decodeString(1102), StringTableDecoder.decodeString(1103));
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                String saveAction = oData.getExtras().getString(StringTableDecoder.decodeString(1104));
                if (saveAction != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(StringTableDecoder.decodeString(1105), StringTableDecoder.decodeString(1106));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle oSavedInstanceState) {
        super.onCreate(oSavedInstanceState);
        // Clicks on button b5 go to onClick, which does nothing in this class unless overridden.
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.a5, null);
        ((Button) rootLayout.findViewById(R.id.b5)).setOnClickListener(this);
        setContentView(rootLayout);

        noticeLayout = findViewById(R.id.vm);
        titleView = findViewById(R.id.fv);
        hintView = findViewById(R.id.fu);
        // Keeps the soft keyboard hidden on entry, although the form has text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // extras may be null. The next two checks use hasExtra, which returns false when there are
        // no extras; the third checks for null directly.
        extras = getIntent().getExtras();

        // With this key present, the notice panel is shown, the title becomes a passed string plus
        // a fixed suffix, and referenceCode is read. Without it, referenceCode stays null.
        if (getIntent().hasExtra(StringTableDecoder.decodeString(1087))) {
            noticeLayout.setVisibility(View.VISIBLE);
            titleView.setText(extras.getString(StringTableDecoder.decodeString(1088)) + StringTableDecoder.decodeString(1089));
            referenceCode = extras.getString(StringTableDecoder.decodeString(1090));
        }

        if (getIntent().hasExtra(StringTableDecoder.decodeString(1091))) {
            hintView.setVisibility(View.VISIBLE);
        }

        // With the key present, the account section is hidden. Otherwise its text is the resource
        // format filled with userName, which holds whatever setUserName stored before this point.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(StringTableDecoder.decodeString(1092))) {
            View accountSettingsLayout = findViewById(R.id.a0x);
            accountSettingsLayout.setVisibility(View.GONE);
        } else {
            TextView accountNumberView = (TextView) findViewById(R.id.a0w);
            String accountFormat = getResources().getString(R.string.ju);
            accountNumberView.setText(String.format(accountFormat, userName));
        }

        optionText = (EditText) findViewById(R.id.ge);
        optionToggle = (ToggleButton) findViewById(R.id.a2v);
        optionToggle.setOnClickListener(new ToastOnClickListener(this));
        optionText.addTextChangedListener(new RequiredFieldWatcher(this));
        noteField = (EditText) findViewById(R.id.vg);

        // Both modes start at 1 before the selection listeners are attached; validateInput reads
        // them as they stand when it is called.
        typeMode = 1;
        subtypeMode = 1;
        Spinner typeSelectionSpinner = (Spinner) findViewById(R.id.l9);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, R.layout.bu, getResources().getStringArray(R.array.i));
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSelectionSpinner.setAdapter(typeAdapter);
        typeSelectionSpinner.setOnItemSelectedListener(new StageSelectListener(this));
        Spinner subtypeSelectionSpinner = (Spinner) findViewById(R.id.a6s);
        ArrayAdapter<String> subtypeAdapter = new ArrayAdapter<>(this, R.layout.bu, getResources().getStringArray(R.array.y));
        subtypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subtypeSelectionSpinner.setAdapter(subtypeAdapter);
        subtypeSelectionSpinner.setOnItemSelectedListener(new InputTypeSelectedListener(this));
        TextView monthSuffixLabel = (TextView) findViewById(R.id.v1);
        dayField = (EditText) findViewById(R.id.v0);
        // The watcher gets the suffix label as well as the activity.
        dayField.addTextChangedListener(new FieldClearWatcher(this, monthSuffixLabel));

        Spinner recurringFrequencySpinner = (Spinner) findViewById(R.id.uy);
        ArrayAdapter<String> recurringFrequencyAdapter = new ArrayAdapter<>(this, R.layout.bu, getResources().getStringArray(R.array.k));
        recurringFrequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recurringFrequencySpinner.setAdapter(recurringFrequencyAdapter);
        recurringFrequencySpinner.setOnItemSelectedListener(new ShippingSpinnerListener(this));

        // Every calendar moves one day ahead, so both date spinners start on the next day and the
        // from-date check compares against that day.
        todayCalendar.add(Calendar.DATE, 1);
        fromCalendar.add(Calendar.DATE, 1);
        dueCalendar.add(Calendar.DATE, 1);
        toCalendar.add(Calendar.DATE, 1);
        // Each date spinner's data is a one-element array so populateSpinner can swap its single
        // label in place.
        fromDateItems = new String[1];
        dueDateItems = new String[1];
        toDateItems = new String[1];
        String fromDateLabel = DateFormatter.forPattern(StringTableDecoder.decodeString(1093)).format(fromCalendar.getTime());
        String dueDateLabel = DateFormatter.forPattern(StringTableDecoder.decodeString(1094)).format(dueCalendar.getTime());
        String toDateLabel = DateFormatter.forPattern(StringTableDecoder.decodeString(1095)).format(toCalendar.getTime());
        fromDateItems[0] = fromDateLabel;
        dueDateItems[0] = dueDateLabel;
        toDateItems[0] = toDateLabel;
        fromSpinner = (Spinner) findViewById(R.id.u8);
        ArrayAdapter<String> fromDateAdapter = new ArrayAdapter<>(this, R.layout.bu, fromDateItems);
        fromDateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(fromDateAdapter);
        // Made non-clickable and given its own touch listener; the to spinner below uses a
        // different listener class.
        fromSpinner.setClickable(false);
        fromSpinner.setOnTouchListener(new DateFieldTouchListener(this));
        toSpinner = (Spinner) findViewById(R.id.gp);
        ArrayAdapter<String> toDateAdapter = new ArrayAdapter<>(this, R.layout.bu, toDateItems);
        toDateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        toSpinner.setAdapter(toDateAdapter);
        toSpinner.setClickable(false);
        toSpinner.setOnTouchListener(new DatePickerTouchListener(this));
    }
}
