/*
 * Shows a payment summary parsed from a JSON string in the launching intent, takes an amount from
 * the user and submits it to the server. onCreate fills the summary and keeps referenceCode.
 * onClick validates the amount, builds a URL carrying session data, the device id, the amount and
 * a URL-encoded JSON object, and runs RequestTask with this activity as its Callback. onResult
 * then opens PaymentDetailActivity with the raw response under request code 1, and
 * onActivityResult passes a RESULT_OK outcome from that screen back to this screen's caller before
 * finishing.
 */
package c.s.m.a;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.Callback;
import app.ui.IdleTimeoutActivity;
import app.ui.RequestTask;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInputActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    private TextView statusText;
    private TextView rateText;
    private TextView lastDateText;
    private TextView totalText;
    private TextView nameText;
    private TextView firstDateText;
    private TextView secondDateText;
    private EditText amountInput;
    private TextView quantityText;
    private TextView feeText;
    /**
     * Read from the intent JSON in onCreate and sent, trimmed, inside the encoded params on
     * submit.
     */
    private String referenceCode;
    Button submitButton;
    DateFormat inputDateFormat;
    DateFormat outputDateFormat;

    /**
     * Both formats use fixed patterns: inputDateFormat parses the server's date strings and
     * outputDateFormat renders them for display.
     */
    public PaymentInputActivity() {
        this.inputDateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(2313));
        this.outputDateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(2314));
    }

    @Override
    public final void onResult(Object... args) {
        // RequestTask delivers the response text as the first argument; anything other than a
        // String there throws ClassCastException.
        String response = (String) args[0];
        // Only a response that AppUtils2.handleResponse accepts moves on; otherwise this screen
        // stays as it is.
        if (AppUtils2.handleResponse(response, this)) {
            Intent intent = new Intent(this, PaymentDetailActivity.class);
            intent.putExtra(StringTableDecoder.decodeString(2350), response);
            // Request code 1 routes the detail screen's outcome into onActivityResult below.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result for request code 1 is handled. The two extra keys are checked in
        // order, and whichever is present first sets a fixed extra on this screen's own result and
        // finishes it, so the outcome bubbles up the chain of screens. With neither key present
        // this screen stays open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(2344)) != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(StringTableDecoder.decodeString(2345), StringTableDecoder.decodeString(2346));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(2347)) != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(StringTableDecoder.decodeString(2348), StringTableDecoder.decodeString(2349));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.d0) {
            // Validation runs on the raw text; a rejected amount shows a NoticeDialog and returns
            // before any request is built.
            if (!InputValidator.isValid(amountInput.getText().toString())) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(2333));
                dialog.messageText.setText(StringTableDecoder.decodeString(2334));
                return;
            }
            String deviceId = AppUtils2.deviceId(this);
            JSONObject params = new JSONObject();
            StringBuilder url = new StringBuilder();
            try {
                // The params JSON pairs the inherited sessionKey with the trimmed referenceCode
                // and is URL-encoded as a whole at the end of the URL.
                params.put(StringTableDecoder.decodeString(2335), sessionKey);
                params.put(StringTableDecoder.decodeString(2336), referenceCode.trim());
                // Parts are appended in a fixed order: host, fixed segments, timeoutMinutes,
                // sessionId, deviceId, the trimmed amount, then the encoded params, each value
                // after its own fixed separator. The amount goes in as typed, without URL
                // encoding.
                url.append(new ServerConfig().apiHost);
                url.append(StringTableDecoder.decodeString(2337));
                url.append(StringTableDecoder.decodeString(2338));
                url.append(timeoutMinutes);
                url.append(StringTableDecoder.decodeString(2339));
                url.append(sessionId);
                url.append(StringTableDecoder.decodeString(2340));
                url.append(deviceId);
                url.append(StringTableDecoder.decodeString(2341));
                url.append(amountInput.getText().toString().trim());
                url.append(StringTableDecoder.decodeString(2342));
                url.append(URLEncoder.encode(params.toString(), StringTableDecoder.decodeString(2343)));
            } catch (JSONException ignored) {
                // Either exception is only logged, and the request below still runs with whatever
                // part of the URL was appended before it.
                ignored.printStackTrace();
            } catch (UnsupportedEncodingException ignored) {
                ignored.printStackTrace();
            }
            // RequestTask calls back onResult on this activity with the server's response.
            new RequestTask(this, this).execute(url.toString(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        // The body layout is inflated without a parent and added into the frame's container, so
        // its views are then found with findViewById on the activity.
        View body = getLayoutInflater().inflate(R.layout.d3, null);
        LinearLayout container = findViewById(R.id.qb);
        container.addView(body);
        Button backButton = findViewById(R.id.b5);
        backButton.setOnClickListener(this);
        submitButton = findViewById(R.id.d0);
        submitButton.setOnClickListener(this);
        TextView titleText = findViewById(R.id.j7);
        titleText.setText(getResources().getString(R.string.e5));
        lastDateText = findViewById(R.id.a20);
        feeText = findViewById(R.id.fo);
        rateText = findViewById(R.id.d_);
        nameText = findViewById(R.id.jz);
        firstDateText = findViewById(R.id.a1y);
        secondDateText = findViewById(R.id.a24);
        quantityText = findViewById(R.id.a17);
        totalText = findViewById(R.id.sw);
        statusText = findViewById(R.id.a5h);

        try {
            // Any failure in this block, from a missing extra to a bad date, ends it at that
            // point. Later views keep their layout text, and referenceCode stays null if the
            // failure comes before it is read.
            String info = getIntent().getExtras().getString(StringTableDecoder.decodeString(2315));
            JSONObject obj = new JSONObject(info);
            nameText.setText(obj.getString(StringTableDecoder.decodeString(2316)));
            referenceCode = obj.getString(StringTableDecoder.decodeString(2317));
            quantityText.setText(obj.getString(StringTableDecoder.decodeString(2318)) + StringTableDecoder.decodeString(2319));
            rateText.setText(obj.getDouble(StringTableDecoder.decodeString(2320)) + StringTableDecoder.decodeString(2321));
            statusText.setText(obj.getString(StringTableDecoder.decodeString(2322)));
            // Amounts go through new BigDecimal(double) and are rounded to whole units with
            // RoundingMode.UP, away from zero: 1234.01 shows as 1235, 1234.00 as 1234, and -2.3 as
            // -3.
            BigDecimal total = new BigDecimal(obj.getDouble(StringTableDecoder.decodeString(2323)));
            totalText.setText(StringTableDecoder.decodeString(2324) + CurrencyFormatter.format(total.setScale(0, RoundingMode.UP)));
            BigDecimal fee = new BigDecimal(obj.getDouble(StringTableDecoder.decodeString(2325)));
            feeText.setText(StringTableDecoder.decodeString(2326) + CurrencyFormatter.format(fee.setScale(0, RoundingMode.UP)));
            // Each date is stored as a JSON object in string form. The string is parsed again, one
            // field is taken, parsed with inputDateFormat and reformatted with outputDateFormat.
            String dateStr = new JSONObject(obj.getString(StringTableDecoder.decodeString(2327))).getString(StringTableDecoder.decodeString(2328));
            Date date = inputDateFormat.parse(dateStr);
            firstDateText.setText(outputDateFormat.format(date));
            dateStr = new JSONObject(obj.getString(StringTableDecoder.decodeString(2329))).getString(StringTableDecoder.decodeString(2330));
            date = inputDateFormat.parse(dateStr);
            secondDateText.setText(outputDateFormat.format(date));
            dateStr = new JSONObject(obj.getString(StringTableDecoder.decodeString(2331))).getString(StringTableDecoder.decodeString(2332));
            date = inputDateFormat.parse(dateStr);
            lastDateText.setText(outputDateFormat.format(date));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Bound after the try block, so the input is available to onClick even when the summary
        // fails to parse.
        amountInput = findViewById(R.id.vg);
    }
}
