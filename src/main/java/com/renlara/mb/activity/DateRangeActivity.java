/*
 * Lets the user pick a start and an end date through one shared picker dialog, sends them in a
 * request URL through RequestTask, and passes an accepted reply to SummaryActivity. onClick sets
 * isFrom when it opens the picker, and onDateSet reads that flag to choose which calendar and
 * label to change. onResult starts SummaryActivity under request code 1, and onActivityResult
 * turns that screen's OK result into this screen's own result before closing.
 */
package com.renlara.mb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.Callback;
import app.ui.IdleTimeoutActivity;
import app.ui.RequestTask;
import app.ui.SessionManager;
import app.ui.SummaryActivity;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.DateFormatter;
import com.renlara.mb.util.ServerConfig;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks a from/to date range, defaulting to the last month, and requests the list for it; the
 * reply opens SummaryActivity.
 */
public class DateRangeActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object>,
        DatePickerDialog.OnDateSetListener {
    /**
     * Start of the range. Both calendars begin at the moment the activity object is built;
     * onCreate moves this one back a month, and later picks replace only year, month and day, so
     * the time of day stays as it was.
     */
    private Calendar from = Calendar.getInstance();
    private Calendar to = Calendar.getInstance();
    private TextView tvfrom;
    private TextView tvto;
    private Button btn_from;
    private Button btn_to;
    private Button next;

    /**
     * Which date the open picker edits: true for the start, false for the end. It starts false.
     */
    private boolean isFrom = false;
    /**
     * Writes the calendar's date into the label with the pattern from the string table; every
     * label update in this class goes through here, so both labels share one format.
     */
    private static void showDate(TextView pview, Calendar cview) {
        DateFormat format = DateFormatter.forPattern(StringTableDecoder.decodeString(4513));
        pview.setText(format.format(cview.getTime()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as);

        // The date form is inflated from its own layout and added to the qb container, so its
        // views are looked up on tn, not on the activity.
        LinearLayout fm = (LinearLayout) findViewById(R.id.qb);
        View tn = getLayoutInflater().inflate(R.layout.f3, null);
        fm.addView(tn);
        TextView headerTitle = (TextView) findViewById(R.id.j7);
        headerTitle.setText(StringTableDecoder.decodeString(4512));
        Button btnBack = (Button) findViewById(R.id.b5);
        btnBack.setOnClickListener(this);

        tvfrom = (TextView) tn.findViewById(R.id.i4);
        tvto = (TextView) tn.findViewById(R.id.a2t);
        btn_from = (Button) tn.findViewById(R.id.va);
        btn_to = (Button) tn.findViewById(R.id.vb);
        next = (Button) tn.findViewById(R.id.d0);
        // Each date has a label and a button, and both ids open the same picker in onClick.
        next.setOnClickListener(this);
        tvfrom.setOnClickListener(this);
        tvto.setOnClickListener (this);
        btn_from.setOnClickListener(this);
        btn_to.setOnClickListener(this);

        // The default range is the last month. Calendar.add clamps the day, so on 31 March the
        // start becomes the last day of February.
        from.add(Calendar.MONTH, -1);

        showDate(tvfrom, from);
        showDate(tvto, to);


    }

    ;

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int month, int day) {
        TextView tv = null;
        Calendar cl = null;
        // The month arrives zero-based, the same form onClick passed to newInstance from
        // Calendar.MONTH, so it is set directly.
        if (this.isFrom) {
            from.set(Calendar.YEAR, year);
            from.set(Calendar.MONTH, month);
            from.set(Calendar.DAY_OF_MONTH, day);
            tv = tvfrom;
            cl = from;
        } else {
            to.set(Calendar.YEAR, year);
            to.set(Calendar.MONTH, month);
            to.set(Calendar.DAY_OF_MONTH, day);
            tv = tvto;
            cl = to;
        }
        showDate(tv, cl);
    }

    @Override
    public final void onResult(Object... results) {
        // The first result is taken as the reply text; the steps below run only when
        // handleResponseAlt accepts it.
        String rs = (String) results[0];
        if (AppUtils2.handleResponseAlt(rs, this)) {
            // A second pattern formats the dates shown by SummaryActivity. They are compared as
            // formatted text, so a range that formats to the same string, such as one day picked
            // twice, is sent as a single date under its own key instead of a from-separator-to
            // pair.
            DateFormat fromf = new SimpleDateFormat(StringTableDecoder.decodeString(4528));

            String fromdt = fromf.format(from.getTime());
            String todt = fromf.format(to.getTime());
            Intent dll = new Intent(this, SummaryActivity.class);
            dll.putExtra(StringTableDecoder.decodeString(4529), rs);
            if (fromdt.equals(todt)) {
                dll.putExtra(StringTableDecoder.decodeString(4530), fromdt);
            } else {
                dll.putExtra(StringTableDecoder.decodeString(4531), fromdt + StringTableDecoder.decodeString(4532) + todt);
            }
            startActivityForResult(dll, 1);

        }

    }

    ;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is SummaryActivity. Only the first matching extra is passed back, and then
        // this screen closes.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if(data != null && data.getExtras() != null) {
                    if(data.getExtras().getString(StringTableDecoder.decodeString(4533)) !=null) {
                        // A fixed value is passed back, not the one the child returned; if the
                        // result is not OK or neither extra is set, this screen stays open.
                        Intent requestereturn = new Intent( );
                        requestereturn.putExtra(StringTableDecoder.decodeString(4534), StringTableDecoder.decodeString(4535));
                        setResult(Activity.RESULT_OK, requestereturn);
                        finish();
                    } else if(data.getExtras().getString(StringTableDecoder.decodeString(4536)) !=null) {
                        Intent requester = new Intent( );
                        requester.putExtra(StringTableDecoder.decodeString(4537), StringTableDecoder.decodeString(4538));
                        setResult(Activity.RESULT_OK, requester);
                        finish();
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View paramView) {
        if (paramView.getId() == R.id.b5) {
            onBackPressed();
        } else if (paramView.getId() == R.id.i4 || paramView.getId() == R.id.va) {
            // The picker opens on the start date's current values. Setting isFrom after show() is
            // enough, because onDateSet fires only when the user later confirms a date.
            DatePickerDialog dialog = DatePickerDialog.newInstance(this, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
            dialog.show(getSupportFragmentManager(), StringTableDecoder.decodeString(4514));
            this.isFrom = true;
        } else if (paramView.getId() == R.id.a2t || paramView.getId() == R.id.vb) {
            DatePickerDialog dialog = DatePickerDialog.newInstance(this, to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
            dialog.show(getSupportFragmentManager(), StringTableDecoder.decodeString(4515));
            this.isFrom = false;
        } else if (paramView.getId() == R.id.d0) {

            try {
                // A third pattern formats the dates for the request itself, apart from the display
                // patterns.
                SimpleDateFormat fromf = new SimpleDateFormat(StringTableDecoder.decodeString(4516));
                JSONObject json = new JSONObject();

                // timeoutMinutes and sessionId are not declared in this class; they come from a
                // superclass.
                json.put(StringTableDecoder.decodeString(4517), timeoutMinutes);
                // The JSON carries the timeout value and the session's timezone, and is
                // URL-encoded whole into the last query part.
                json.put(StringTableDecoder.decodeString(4518), SessionManager.getInstance().getTimezone());
                String imei = AppUtils2.deviceId(DateRangeActivity.this);

                // Parts follow apiHost in a fixed order: timeout, sessionId, device id, start
                // date, end date, then the JSON. Only the two dates and the JSON pass through
                // URLEncoder; the other values are appended as they are.
                StringBuilder urlvalue = new StringBuilder(new ServerConfig().apiHost);
                urlvalue.append(StringTableDecoder.decodeString(4519));
                urlvalue.append(String.valueOf(timeoutMinutes));
                urlvalue.append(StringTableDecoder.decodeString(4520));
                urlvalue.append(sessionId);
                urlvalue.append(StringTableDecoder.decodeString(4521));
                urlvalue.append(imei);
                urlvalue.append(StringTableDecoder.decodeString(4522));
                urlvalue.append(java.net.URLEncoder.encode(fromf.format(from.getTime()), StringTableDecoder.decodeString(4523)));
                urlvalue.append(StringTableDecoder.decodeString(4524));
                urlvalue.append(java.net.URLEncoder.encode(fromf.format(to.getTime()), StringTableDecoder.decodeString(4525)));
                urlvalue.append(StringTableDecoder.decodeString(4526));
                urlvalue.append(java.net.URLEncoder.encode(json.toString(), StringTableDecoder.decodeString(4527)));

                (new RequestTask(DateRangeActivity.this, DateRangeActivity.this)).execute(urlvalue.toString(), 0);
            } catch (JSONException e) {
                // If the JSON cannot be built or the charset name is unsupported, no request is
                // sent and only a stack trace is printed.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

    }
}
