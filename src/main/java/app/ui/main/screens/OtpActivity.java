/*
 * Confirms a pending operation with a one-time code. onCreate reads a JSON payload from the
 * launching intent and fills the summary views. If the payload has a certain key, it also reveals
 * the code-entry section and starts a one-second countdown. Button clicks build GET URLs on the
 * API host and run a RequestTask with this activity as the callback. onResult uses actionType, set
 * by onClick just before each request, to either restart the countdown after a resend or open the
 * next screen with the reply. That screen's result is then passed back to this activity's caller.
 * The countdownTimer field is shared by startCountdown, onResult, onClick and onDestroy.
 */
package app.ui.main.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import app.ui.Callback;
import app.ui.IdleTimeoutActivity;
import app.ui.RequestTask;
import app.ui.SessionManager;
import app.ui.csmatTRA;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtpActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    ProgressBar progressBar;
    TextView statusText;
    Button actionButton;
    /**
     * Each instance holds its own view, set in onCreate; onResult clears its text.
     */
    EditText codeInput;
    /**
     * Decremented by each resend request in onClick before the URL is built. With the starting
     * value 3, clicks send at 3→2, 2→1 and 1→0, and the fourth click only shows a notice dialog.
     */
    private int resendAttemptsLeft = 3;
    /**
     * Set true in onCreate only when the payload contains the key from decodeString(8133). It
     * decides whether the u0 button submits the typed code or asks the server for one.
     */
    private boolean otpRequired = false;
    /**
     * Starts true and turns false only when the mode extra matches decodeString(8129). It picks
     * the title, the endpoint paths and the value forwarded in onResult.
     */
    private boolean isSmsMode = true;
    /**
     * Assigned in onClick right before each request, so it is non-null when onResult handles that
     * request's reply.
     */
    private String actionType;

    /**
     * Zeroed in onResult before a fresh countdown starts after a resend.
     */
    long elapsedSeconds;
    /**
     * Null until startCountdown runs. The u0 validation branch cancels it without a null check,
     * which relies on otpRequired being true only when onCreate already started the countdown.
     */
    Timer countdownTimer;
    /**
     * Gates the resend button in onClick. onResult clears it after a resend reply is accepted, and
     * it is set again by enableResend or by the code-submission branch.
     */
    boolean canResend;

    // Posts a countdown update to the UI thread; called from the countdown task.
    static void postCountdownUpdate(OtpActivity activity, int remainingSeconds, boolean finished) {
        // Timer tasks run on the Timer's background thread, and views may only be touched on the
        // UI thread, so the tick is wrapped in a Runnable and posted through runOnUiThread.
        activity.runOnUiThread(new CountdownTickRunnableB(activity, finished, remainingSeconds));
    }

    static boolean enableResend(OtpActivity activity) {
        // Always returns true after setting the flag, so a caller can use the call as a condition.
        activity.canResend = true;
        return true;
    }

    /**
     * Receives the RequestTask reply and treats results[0] as the response string. It first resets
     * the code field, then routes the reply by the actionType stored when the request was sent.
     */
    @Override
    public final void onResult(Object... results) {
        String responseString = (String) results[0];
        codeInput.setText(StringTableDecoder.decodeString(8209));

        // A Timer cannot schedule again once cancelled, so after an accepted resend reply the old
        // one is cancelled and purged. Resend is locked with the hw/fm button style, the elapsed
        // count is zeroed, and startCountdown creates a new Timer.
        if (this.actionType.equals(StringTableDecoder.decodeString(8210))) {
            if (AppUtils2.handleResponseAlt(responseString, this)) {
                countdownTimer.cancel();
                countdownTimer.purge();
                canResend = false;
                actionButton.setBackground(getResources().getDrawable(R.drawable.hw));
                actionButton.setTextColor(getResources().getColor(R.color.fm));
                elapsedSeconds = 0;
                startCountdown();
                return;
            }
        } else if (AppUtils2.handleResponse(responseString, this)) {
            Intent resultIntent = new Intent(this, csmatTRA.class);
            // parse data
            JSONArray jResponse;
            try {
                jResponse = new JSONArray(responseString);
                for (int i = 0; i < jResponse.length(); i++) {
                    Log.i(StringTableDecoder.decodeString(8211),
                            StringTableDecoder.decodeString(8212) + jResponse.getJSONObject(i).getString(StringTableDecoder.decodeString(8213))
                                    + StringTableDecoder.decodeString(8214) + jResponse.getJSONObject(i).getString(StringTableDecoder.decodeString(8215)));

                    // Each element adds one extra, keyed by decodeString(8218) holding isSmsMode
                    // if its field matches decodeString(8217), otherwise keyed by
                    // decodeString(8219) holding true. A later element with the same key
                    // overwrites an earlier one's value.
                    if (jResponse.getJSONObject(i).getString(StringTableDecoder.decodeString(8216)).equals(StringTableDecoder.decodeString(8217))) {
                        resultIntent.putExtra(StringTableDecoder.decodeString(8218), isSmsMode);
                    } else {
                        resultIntent.putExtra(StringTableDecoder.decodeString(8219), true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            resultIntent.putExtra(StringTableDecoder.decodeString(8220), responseString);
            startActivityForResult(resultIntent, 1);
        }
    }

    /**
     * Acts only on RESULT_OK from the request code 1 launch made in onResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            StringTableDecoder.decodeString(8201);
            StringTableDecoder.decodeString(8202);
            // The two extras are checked in order and the first non-null one wins. Either way this
            // activity returns RESULT_OK with a fixed extra to its own caller and finishes. If
            // neither is present it stays open.
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(8203)) != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(StringTableDecoder.decodeString(8204), StringTableDecoder.decodeString(8205));
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(8206)) != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(StringTableDecoder.decodeString(8207), StringTableDecoder.decodeString(8208));
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view id and the otpRequired/canResend flags. Every matching branch
     * returns, so one click sends at most one request, and callbackIndex 0 goes along with the URL
     * to RequestTask.
     */
    @Override
    public void onClick(View v) {
        Integer callbackIndex = 0;
        if (v.getId() == R.id.u4 && canResend) {
            // With no resends left, a notice dialog with a transparent window background is shown
            // and no request is made.
            if (resendAttemptsLeft == 0) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(8174));
                dialog.messageText.setText(StringTableDecoder.decodeString(8175));
                return;
            } else {
                resendAttemptsLeft = resendAttemptsLeft - 1;
                actionType = StringTableDecoder.decodeString(8176);
            }

            String deviceIdentifier = AppUtils2.deviceId(this);

            // The resend URL is the API host, a path, the device id, the session timestamp and the
            // session language, appended in that order without URL encoding.
            StringBuilder url = new StringBuilder(new ServerConfig().apiHost);
            url.append(StringTableDecoder.decodeString(8177));
            url.append(deviceIdentifier);
            url.append(StringTableDecoder.decodeString(8178));
            url.append(SessionManager.getInstance().getTimestamp());
            url.append(StringTableDecoder.decodeString(8179));
            url.append(SessionManager.getInstance().getLanguage());
            new RequestTask(this, this).execute(url.toString(), callbackIndex);
            return;
        }
        // Submitting the code requires the countdown screen. Input rejected by InputValidator
        // shows a notice dialog and sends nothing.
        if (v.getId() == R.id.u0 && otpRequired) {
            // @formatter:off
            if ( !InputValidator.isValid( codeInput.getText().toString() ) ) {
                NoticeDialog dialog = new NoticeDialog( this );
                dialog.getWindow().setBackgroundDrawable( new ColorDrawable( android.graphics.Color.TRANSPARENT ) );
                dialog.show();
                dialog.titleText.setText( StringTableDecoder.decodeString(8180) );
                dialog.messageText.setText( StringTableDecoder.decodeString(8181) );
                return;
            } else {
                actionType = StringTableDecoder.decodeString(8182);
            }
            // @formatter:on
            countdownTimer.cancel();
            countdownTimer.purge();
            canResend = true;
            actionButton.setBackground(getResources().getDrawable(R.drawable.hx));
            actionButton.setTextColor(getResources().getColor(R.color.fl));

            // call server to check OTP
            String actionValidationOtpPath = StringTableDecoder.decodeString(8183);
            if (isSmsMode) {
                actionValidationOtpPath = StringTableDecoder.decodeString(8184);
            }

            String deviceIdentifier = AppUtils2.deviceId(this);
            StringBuilder urlBuilder = new StringBuilder();

            // The check URL carries the device id, timeoutMinutes, sessionId, the trimmed typed
            // code and the collection extra. Only the collection is URL-encoded, using the charset
            // name from decodeString(8191).
            try {
                urlBuilder.append(new ServerConfig().apiHost);
                urlBuilder.append(actionValidationOtpPath);

                String deviceIdentifierParam = StringTableDecoder.decodeString(8185);
                urlBuilder.append(deviceIdentifierParam);
                urlBuilder.append(deviceIdentifier);

                String timeoutParam = StringTableDecoder.decodeString(8186);
                urlBuilder.append(timeoutParam);
                urlBuilder.append(timeoutMinutes);

                String sessionIdParam = StringTableDecoder.decodeString(8187);
                urlBuilder.append(sessionIdParam);
                urlBuilder.append(sessionId);

                String otpParam = StringTableDecoder.decodeString(8188);
                String otpValue = codeInput.getText().toString().trim();
                urlBuilder.append(otpParam);
                urlBuilder.append(otpValue);
                String collectionParam = StringTableDecoder.decodeString(8189);
                urlBuilder.append(collectionParam);
                Bundle bundle = getIntent().getExtras();
                String collectionName = StringTableDecoder.decodeString(8190);

                // The launching intent must carry extras and this collection value, because
                // URLEncoder.encode throws on a null string.
                String collection = bundle.getString(collectionName);
                String encoding = StringTableDecoder.decodeString(8191);

                String encodedCollection = URLEncoder.encode(collection, encoding);
                urlBuilder.append(encodedCollection);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            new RequestTask(this, this).execute(urlBuilder.toString(), callbackIndex);
            return;
        }
        // Without a pending code, u0 asks the server to issue one. The URL has the same shape as
        // the check URL minus the code parameter, and the path depends on isSmsMode.
        if (v.getId() == R.id.u0 && !otpRequired) {
            actionType = StringTableDecoder.decodeString(8192);
            String actionOtpPath = StringTableDecoder.decodeString(8193);

            if (isSmsMode) {
                actionOtpPath = StringTableDecoder.decodeString(8194);
            }

            String deviceIdentifier = AppUtils2.deviceId(this);
            StringBuilder urlBuilder = new StringBuilder();

            try {
                urlBuilder.append(new ServerConfig().apiHost);
                urlBuilder.append(actionOtpPath);

                String deviceIdentifierParam = StringTableDecoder.decodeString(8195);
                urlBuilder.append(deviceIdentifierParam);
                urlBuilder.append(deviceIdentifier);

                String timeoutParam = StringTableDecoder.decodeString(8196);
                urlBuilder.append(timeoutParam);
                urlBuilder.append(timeoutMinutes);

                String sessionIdParam = StringTableDecoder.decodeString(8197);
                urlBuilder.append(sessionIdParam);
                urlBuilder.append(sessionId);

                String collectionParam = StringTableDecoder.decodeString(8198);
                urlBuilder.append(collectionParam);

                Bundle bundle = getIntent().getExtras();
                String collectionName = StringTableDecoder.decodeString(8199);
                String collection = bundle.getString(collectionName);
                String encoding = StringTableDecoder.decodeString(8200);
                String encodedCollection = URLEncoder.encode(collection, encoding);
                urlBuilder.append(encodedCollection);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            new RequestTask(this, this).execute(urlBuilder.toString(), callbackIndex);
            return;
        }
        // The dn button behaves like the system back key.
        if (v.getId() == R.id.dn) {
            onBackPressed();
            return;
        }
    }

    /**
     * Views are bound before the payload is parsed, because a present code key makes the parse
     * reveal the code section, resend button, status text and progress bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_);

        LinearLayout otpSection = (LinearLayout) findViewById(R.id.oe);
        TextView title = (TextView) findViewById(R.id.j7);
        String otpTitle = StringTableDecoder.decodeString(8127);
        title.setText(otpTitle);
        statusText = (TextView) findViewById(R.id.ez);
        actionButton = (Button) findViewById(R.id.u4);
        actionButton.setOnClickListener(this);
        ((Button) findViewById(R.id.dn)).setOnClickListener(this);
        ((Button) findViewById(R.id.u0)).setOnClickListener(this);
        codeInput = (EditText) findViewById(R.id.u5);
        progressBar = (ProgressBar) findViewById(R.id.w5);

        // get intent data
        Bundle extras = getIntent().getExtras();
        String smsMode = StringTableDecoder.decodeString(8128);
        String legeMode = StringTableDecoder.decodeString(8129);

        // The extras bundle and this mode string must be present. A null here throws before any
        // summary view is filled, since this check sits outside the try block.
        if (extras.getString(smsMode).equals(legeMode))
            isSmsMode = false;

        String mobileNo;
        if (!isSmsMode) {
            title.setText(StringTableDecoder.decodeString(8130));
            mobileNo = StringTableDecoder.decodeString(8131);
            ((TextView) findViewById(R.id.ae)).setText(mobileNo);
        }
        // All payload reading sits in one catch-all block. A missing key, a bad number or a bad
        // date stops filling at that point and leaves later views unset, but the countdown below
        // still starts if otpRequired was already set.
        JSONObject jData;
        try {
            String jsonKey = StringTableDecoder.decodeString(8132);
            jData = new JSONObject(extras.getString(jsonKey));
            String optKey = StringTableDecoder.decodeString(8133);
            // Only the key's presence is checked, not its value.
            if (jData.has(optKey)) {
                otpRequired = true;
                otpSection.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            String jsonString;
            if (!isSmsMode) {
                jsonString = jData.getString(StringTableDecoder.decodeString(8134));
            } else {
                jsonString = jData.getString(StringTableDecoder.decodeString(8135));
            }
            TextView dataObject = (TextView) findViewById(R.id.af);
            dataObject.setText(jsonString);

            String converting = StringTableDecoder.decodeString(8136);
            String balanceType = StringTableDecoder.decodeString(8137);
            // The amount is read as a string and parsed into a BigDecimal, then shown through
            // CurrencyFormatter after a decoded prefix.
            BigDecimal balance = new BigDecimal(jData.getString(balanceType));
            String formattedAmount = converting + CurrencyFormatter.format(balance);
            dataObject = (TextView) findViewById(R.id.tb);
            dataObject.setText(formattedAmount);

            String payhio = StringTableDecoder.decodeString(8138);
            String paymentJson = jData.getString(payhio);
            dataObject = (TextView) findViewById(R.id.mi);
            dataObject.setText(paymentJson);

            dataObject = (TextView) findViewById(R.id.la);
            // format1 parses the payload's dates. Each schedule branch re-formats the parsed Date
            // with a second pattern for display.
            DateFormat format1 = new SimpleDateFormat(StringTableDecoder.decodeString(8139), new Locale(StringTableDecoder.decodeString(8140)));
            String periodicType = StringTableDecoder.decodeString(8141);

            // The schedule view is filled only when the payload has this key. The expectation
            // value selects none, once or repeating, and any other value leaves the view
            // unchanged.
            if (jData.has(periodicType)) {
                String expectation = StringTableDecoder.decodeString(8142);
                String scanned = jData.getString(expectation);
                String nonePayment = StringTableDecoder.decodeString(8143);

                if (nonePayment.equals(scanned)) {
                    jsonString = StringTableDecoder.decodeString(8144);
                    dataObject.setText(jsonString);
                } else {
                    String oncePayment = StringTableDecoder.decodeString(8145);

                    if (oncePayment.equals(scanned)) {
                        String onceDateKey = StringTableDecoder.decodeString(8146);
                        jsonString = jData.getString(onceDateKey);
                        Date dateResult = format1.parse(jsonString);
                        SimpleDateFormat format = new SimpleDateFormat(StringTableDecoder.decodeString(8147), new Locale(StringTableDecoder.decodeString(8148)));
                        String formattedDate = format.format(dateResult);
                        jsonString = StringTableDecoder.decodeString(8149) + formattedDate;
                        dataObject.setText(jsonString);
                    } else {
                        String repetitiveSchedule = StringTableDecoder.decodeString(8150);
                        if (repetitiveSchedule.equals(scanned)) {
                            String numSchedule = jData.getString(StringTableDecoder.decodeString(8151));
                            String periodSchedule = jData.getString(StringTableDecoder.decodeString(8152));
                            String dateFormatType = StringTableDecoder.decodeString(8153);
                            Date dateResult = format1.parse(jData.getString(dateFormatType));
                            SimpleDateFormat format = new SimpleDateFormat(StringTableDecoder.decodeString(8154), new Locale(StringTableDecoder.decodeString(8155)));
                            String formattedDate = format.format(dateResult);
                            // For a repeating schedule, numSchedule selects one of three text
                            // templates. An unmatched value leaves the view unchanged.
                            if (StringTableDecoder.decodeString(8156).equals(numSchedule)) {
                                jsonString = StringTableDecoder.decodeString(8157) + periodSchedule + StringTableDecoder.decodeString(8158) + formattedDate;
                                dataObject.setText(jsonString);
                            } else if (StringTableDecoder.decodeString(8159).equals(numSchedule)) {
                                // Days has eight entries, indexes 0 to 7, and periodSchedule is
                                // parsed as an integer index. For example, "3" selects Days[3]. A
                                // non-number or a value outside 0 to 7 throws, which the outer
                                // catch logs while the view stays unset.
                                String[] Days = {StringTableDecoder.decodeString(8160), StringTableDecoder.decodeString(8161),
                                        StringTableDecoder.decodeString(8162), StringTableDecoder.decodeString(8163),
                                        StringTableDecoder.decodeString(8164), StringTableDecoder.decodeString(8165),
                                        StringTableDecoder.decodeString(8166), StringTableDecoder.decodeString(8167)};
                                jsonString = StringTableDecoder.decodeString(8168) +
                                        Days[Integer.valueOf(periodSchedule)] + StringTableDecoder.decodeString(8169) + formattedDate;
                                dataObject.setText(jsonString);
                            } else if (StringTableDecoder.decodeString(8170).equals(numSchedule)) {
                                jsonString = StringTableDecoder.decodeString(8171) + periodSchedule + StringTableDecoder.decodeString(8172) + formattedDate;
                                dataObject.setText(jsonString);
                            }
                        }
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // start the countdown
        if (otpRequired) {
            statusText.setText(StringTableDecoder.decodeString(8173));
            startCountdown();
        }
    }

    /**
     * Each call makes a new Timer. A caller must cancel the previous one first, as onResult does,
     * or both keep ticking.
     */
    public final void startCountdown() {
        CountdownTimerTaskB timerTask = new CountdownTimerTaskB(this);
        countdownTimer = new Timer();
        // schedule task 1 secs, then periodically each second
        countdownTimer.scheduleAtFixedRate(timerTask, 1000L, 1000L);
    }

    /**
     * The null check covers screens where no code was expected and no Timer was made. Cancelling
     * stops the Timer's thread so no tick runs after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
        }
        super.onDestroy();
    }

}
