/*
 * Shows transaction details passed in as JSON through the launching intent, runs a once-per-second
 * countdown, and lets the user either request a resend or submit the code typed into the input
 * field. Both requests go out through RequestTask. requestType records which one is in flight, so
 * that onResult can choose how to treat the reply. A successful resend reply restarts the
 * countdown. A successful submit reply opens ReportActivity with request code 1, and
 * onActivityResult then hands a result back to this activity's caller and finishes. The timer,
 * resendEnabled and resendCount are shared between the countdown, the click handler and the reply
 * handler.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResendActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    /**
     * Holds one value, set in onClick just before each request. onResult compares it against
     * constants, so a second request sent before the first reply overwrites what the first reply
     * will be judged by.
     */
    private String requestType;
    TextView headerText;
    /**
     * Each startCountdown call replaces this field with a new Timer. It stays null until onCreate
     * gets as far as startCountdown.
     */
    Timer timer;
    private JSONObject extraData;

    // Starts the countdown, ticking once per second
    public final void startCountdown() {
        // The first tick fires after 1000 ms and then every 1000 ms. Each call makes a new Timer
        // and overwrites the field, so any running timer must be cancelled first, or its thread
        // keeps ticking with no reference left to stop it.
        CountdownTimerTask timerTask = new CountdownTimerTask(this);
        timer = new Timer();
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    // Posts a countdown refresh to the UI thread
    void updateCountdown(int remaining, boolean expired) {
        // Timer runs its tasks on a background thread, and Android views may only be changed on
        // the main thread, so the tick's values are wrapped in a runnable and posted with
        // runOnUiThread.
        runOnUiThread(new CountdownTickRunnable2(this, expired, remaining));
    }

    /**
     * Reset to 0 in onResult before a restarted countdown begins.
     */
    long elapsed;
    /**
     * Gates the resend branch of onClick. onResult sets it to false when it restarts the
     * countdown, and the submit path sets it to true after stopping the timer.
     */
    boolean resendEnabled;

    @Override
    public final void onResult(Object... args) {
        String responseBody = (String) args[0];
        // The input field is set to constant 1801 on every reply, whichever request it answers and
        // whether or not it succeeded.
        inputField.setText(StringTableDecoder.decodeString(1801));

        // A reply whose requestType matches neither constant only resets the input field.
        if(requestType.equals(StringTableDecoder.decodeString(1802))) {
            // On a successful reply the old timer is stopped, the button gets its disabled style
            // and the countdown starts from zero. When handleResponseAlt returns false the running
            // timer is left untouched.
            if(AppUtils2.handleResponseAlt(responseBody, this)){
                // Cancel and purge the running timer before startCountdown starts a new one. This
                // keeps a single countdown ticking.
                timer.cancel();
                timer.purge();
                resendEnabled = false;
                // Drawable hw and colour fm go with resendEnabled set to false. onClick uses hx
                // and fl when it sets the flag to true.
                resendButton.setBackground(getResources().getDrawable(R.drawable.hw));
                resendButton.setTextColor(getResources().getColor(R.color.fm));
                elapsed = 0;
                startCountdown();
                return;
            }
        } else if(requestType.equals(StringTableDecoder.decodeString(1803))) {
            // This branch checks the reply with handleResponse rather than handleResponseAlt. On
            // success it forwards the whole response body to ReportActivity under extra key 1804.
            if(AppUtils2.handleResponse(responseBody, this)) {
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(1804), responseBody);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 is handled. Any other result leaves this activity
        // open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            StringTableDecoder.decodeString(1793);
            StringTableDecoder.decodeString(1794);
            if ((data != null) && (data.getExtras() != null)) {
                // Get result from receipt activity
                if (data.getExtras().getString(StringTableDecoder.decodeString(1795)) != null) {
                    Intent homeIntent = new Intent();
                    homeIntent.putExtra(StringTableDecoder.decodeString(1796), StringTableDecoder.decodeString(1797));
                    setResult(RESULT_OK, homeIntent);
                    finish();
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(1798)) != null) {
                    Intent homeIntent = new Intent();
                    homeIntent.putExtra(StringTableDecoder.decodeString(1799), StringTableDecoder.decodeString(1800));
                    setResult(RESULT_OK, homeIntent);
                    finish();
                }
            }
        }
    }

    TextView dateText;
    TextView feeText;
    TextView hintText;
    TextView subtitleText;
    TextView referenceText;
    TextView statusText;
    Button submitButton;
    TextView resendButton;
    ProgressBar progressBar;
    /**
     * Allows three resend requests per activity instance. The count drops when a request is sent,
     * not when it succeeds, so failed resends use up the allowance too.
     */
    private int resendCount = 3;
    private boolean resendLocked = false;

    @Override
    public void onClick(View view) {
        final String requestURL;
        NoticeDialog dialog;
        // Clicks are routed by view id: b5 is the back button, u4 the resend button and cf the
        // submit button, all registered in onCreate.
        if (view.getId() == R.id.b5) {
            onBackPressed();
        } else if (view.getId() == R.id.u4) {
            // While resendEnabled is false, taps on resend are ignored with no feedback.
            if (resendEnabled) {
                // Worked example: the count goes 3→2→1→0 over three requests, and a fourth tap
                // shows the dialog with constants 1777 and 1778 and sends nothing.
                if(resendCount == 0) {
                    dialog = new NoticeDialog(this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    dialog.titleText.setText(StringTableDecoder.decodeString(1777));
                    dialog.messageText.setText(StringTableDecoder.decodeString(1778));
                } else {
                    resendCount--;
                    // send OTP request
                    requestType = StringTableDecoder.decodeString(1779);
                    String deviceId = AppUtils2.deviceId(this);
                    StringBuilder stringBuilder = new StringBuilder();
                    // The resend URL carries the device id plus the timestamp and language held by
                    // the SessionManager singleton.
                    stringBuilder.append(new ServerConfig().apiHost).append(StringTableDecoder.decodeString(1780)).append(deviceId).append(StringTableDecoder.decodeString(1781)).append(SessionManager.getInstance().getTimestamp()).append(StringTableDecoder.decodeString(1782)).append(SessionManager.getInstance().getLanguage());
                    requestURL = stringBuilder.toString();
                    // This activity implements Callback<Object> and is passed to RequestTask.
                    // onResult expects the response body as its first argument.
                    new RequestTask(this, this).execute(requestURL, 0);
                }
            }
        } else if (view.getId() == R.id.cf) {
            // The entered text must pass InputValidator before anything is sent or the countdown
            // is stopped. Otherwise the dialog with constants 1783 and 1784 is shown.
            if (InputValidator.isValid(inputField.getText().toString())) {
                requestType = StringTableDecoder.decodeString(1785);
                // Stopping the timer and setting resendEnabled here lets the resend button work
                // right after a submit, without waiting for the countdown.
                timer.cancel();
                timer.purge();
                resendEnabled = true;
                resendButton.setBackground(getResources().getDrawable(R.drawable.hx));
                resendButton.setTextColor(getResources().getColor(R.color.fl));
                String deviceId = AppUtils2.deviceId(this);
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    stringBuilder.append(new ServerConfig().apiHost);
                    stringBuilder.append(StringTableDecoder.decodeString(1786));
                    stringBuilder.append(StringTableDecoder.decodeString(1787));
                    // timeoutMinutes and sessionId are not declared in this class, so they come
                    // from IdleTimeoutActivity.
                    stringBuilder.append(timeoutMinutes);
                    stringBuilder.append(StringTableDecoder.decodeString(1788));
                    stringBuilder.append(sessionId);
                    stringBuilder.append(StringTableDecoder.decodeString(1789));
                    stringBuilder.append(deviceId);
                    stringBuilder.append(StringTableDecoder.decodeString(1790));
                    // The code is trimmed of leading and trailing whitespace. extraData, parsed in
                    // onCreate, is URL-encoded with charset constant 1792 so its JSON can travel
                    // as a query value.
                    stringBuilder.append(inputField.getText().toString().trim());
                    stringBuilder.append(StringTableDecoder.decodeString(1791));
                    stringBuilder.append(URLEncoder.encode(extraData.toString(), StringTableDecoder.decodeString(1792)));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                new RequestTask(this, this).execute(stringBuilder.toString(), 0);
            } else {
                dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(1783));
                dialog.messageText.setText(StringTableDecoder.decodeString(1784));
            }
        }
    }

    EditText inputField;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        // setup main layout
        LinearLayout linearLayout = findViewById(R.id.qb);

        // Layout b4 is inflated with a null parent and appended to container qb of the shared aq
        // layout. With a null parent, the root's layout parameters from XML are not applied.
        View child = getLayoutInflater().inflate(R.layout.b4, null);
        linearLayout.addView(child);

        // setup action bar
        Button backButton = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.cf);
        submitButton.setOnClickListener(this);
        TextView actionbarText = (TextView) findViewById(R.id.j7);
        actionbarText.setText(this.getResources().getString(R.string.e5));

        // setup other components
        headerText = (TextView) findViewById(R.id.a4i);
        subtitleText = (TextView) findViewById(R.id.a4m);
        feeText = (TextView) findViewById(R.id.a4l);
        dateText = (TextView) findViewById(R.id.a3x);
        referenceText = (TextView) findViewById(R.id.a3v);
        statusText = (TextView) findViewById(R.id.a4h);
        hintText = (TextView) findViewById(R.id.ez);
        resendButton = (Button) findViewById(R.id.u4);
        resendButton.setOnClickListener(this);
        inputField = (EditText) findViewById(R.id.u5);
        progressBar = (ProgressBar) findViewById(R.id.w5);
        LinearLayout detailContainer = findViewById(R.id.oe);

        Intent intent = getIntent();
        JSONObject jsonObject;
        JSONArray inventoryJson;
        JSONObject object;
        try {
            // Intent extra 1752 is a JSON string. Its field 1754 becomes extraData for the submit
            // request, and its field 1755 is an array of detail rows.
            jsonObject = new JSONObject(intent.getExtras().getString(StringTableDecoder.decodeString(1752)));
            StringTableDecoder.decodeString(1753);
            extraData = new JSONObject(jsonObject.getString(StringTableDecoder.decodeString(1754)));
            inventoryJson = new JSONArray(jsonObject.getString(StringTableDecoder.decodeString(1755)));
            for (int i=0; i<inventoryJson.length(); i++) {
                object = (JSONObject) inventoryJson.get(i);
                // Each row's type field is compared with the constants in order. The first match
                // fills one TextView, rows matching none are ignored, and a later row of the same
                // type overwrites an earlier one. Subtitle and fee get a constant suffix appended.
                if (object.getString(StringTableDecoder.decodeString(1756)).equals(StringTableDecoder.decodeString(1757))) {
                    headerText.setText(object.getString(StringTableDecoder.decodeString(1758)));
                } else if (object.getString(StringTableDecoder.decodeString(1759)).equals(StringTableDecoder.decodeString(1760))) {
                    subtitleText.setText(object.getString(StringTableDecoder.decodeString(1761)) + StringTableDecoder.decodeString(1762));
                } else if (object.getString(StringTableDecoder.decodeString(1763)).equals(StringTableDecoder.decodeString(1764))) {
                    feeText.setText(object.getString(StringTableDecoder.decodeString(1765)) + StringTableDecoder.decodeString(1766));
                }
                else if (object.getString(StringTableDecoder.decodeString(1767)).equals(StringTableDecoder.decodeString(1768))) {
                    dateText.setText(object.getString(StringTableDecoder.decodeString(1769)));
                }
                else if (object.getString(StringTableDecoder.decodeString(1770)).equals(StringTableDecoder.decodeString(1771))) {
                    statusText.setText(object.getString(StringTableDecoder.decodeString(1772)));
                }
                else if (object.getString(StringTableDecoder.decodeString(1773)).equals(StringTableDecoder.decodeString(1774))) {
                    referenceText.setText(object.getString(StringTableDecoder.decodeString(1775)));
                }

            }

            // The details, resend button, hint and progress bar are revealed, and the countdown
            // started, only after the whole payload has parsed.
            detailContainer.setVisibility(View.VISIBLE);
            resendButton.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            hintText.setText(StringTableDecoder.decodeString(1776));

            startCountdown();
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // timer is null when parsing in onCreate threw before startCountdown, hence the check.
        // Cancelling stops the background thread so no more ticks are posted after destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
