/*
 * Shows a transaction summary taken from the launching Intent and collects an account number. When
 * the transaction data carries one particular key, it also asks for a one-time code, with a resend
 * button guarded by a countdown. onCreate parses the JSON extra into transactionData, fills the
 * views and sets otpRequired, which controls the submit branch in onClick and whether the code
 * controls are visible. Each button press records mode, builds a URL and runs a RequestTask with
 * this activity as the Callback, and onResult uses mode to tell a resend reply from a submit
 * reply. A successful submit opens csmatTRA for a result, and onActivityResult forwards that
 * outcome to this activity's own caller.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Callback<Object> so it can be handed to each RequestTask and receive replies in
 * onResult. Implements View.OnClickListener so one onClick serves the resend, submit and back
 * buttons.
 */
public class OtpAccountActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback <Object>{


    /**
     * Resends left. Each accepted resend press takes one before sending, so from 3 the presses go
     * 3→2, 2→1 and 1→0, and the fourth press only shows a notice dialog. The count is spent when
     * the request goes out, not when it succeeds.
     */
    private int retryCount = 3;
    Button actionButton;
    TextView countdownText;
    /**
     * Package-visible, and zeroed in onResult right before a new countdown starts, so anything
     * reading it counts from zero again.
     */
    long elapsedSeconds;
    /**
     * Gates the resend branch of onClick. It starts false, becomes true through enableResend or
     * when a code is submitted, and goes back to false after a resend reply is accepted.
     */
    boolean canResend;

    ProgressBar progressBar;
    EditText codeInput;
    private EditText accountInput;
    /**
     * Replaced by startCountdown on each restart, because a cancelled Timer cannot take new tasks.
     * It is null until the first countdown, which is why onDestroy checks it.
     */
    Timer timer;

        /**
         * Set just before each request is sent. onResult compares it with one decoded value to
         * decide whether the reply belongs to a resend or a submit, so a second request sent
         * before the first replies overwrites the first one's mode.
         */
        private String mode;
        /**
         * Parsed from a string extra in onCreate. The submit branches edit it in place, removing
         * one entry and storing the account number, before the whole object is URL-encoded into
         * the query.
         */
        private JSONObject transactionData;
        /**
         * True only when transactionData contains one decoded key. It picks which submit branch of
         * onClick runs and whether the code box, resend button, countdown and progress bar are
         * shown.
         */
        private boolean otpRequired = false;

        // runs the countdown update on the UI thread
        static void postCountdownUpdate(OtpAccountActivity activity, int seconds, boolean finished) {
            // Timer tasks run on the Timer's own background thread, and Android views may only be
            // changed on the UI thread, so each tick has to be handed over through runOnUiThread.
            activity.runOnUiThread(new CountdownTickRunnableE(activity, finished, seconds));
        }

        // allows the resend button to be used again
        static boolean enableResend(OtpAccountActivity activity) {
            // Always returns true. The flag it sets is read by the resend branch of onClick.
            activity.canResend = true;
            return true;
        }

        /**
         * Pairs a new Timer with a CountdownTimerTaskE bound to this activity. Callers must cancel
         * the earlier timer first, because replacing the field alone would leave the old one
         * firing.
         */
        public final void startCountdown() {
            CountdownTimerTaskE refreshSessionTimerTask = new CountdownTimerTaskE(this);
            // schedule the timer: first run after 1000ms, then every 1000ms
            timer = new Timer();
            timer.scheduleAtFixedRate(refreshSessionTimerTask, 1000, 1000);
        }

        @Override
        public final void onResult(Object... results) {

            String jdata = null;

            // results[0] must be a String: another type throws ClassCastException, and an empty
            // array throws ArrayIndexOutOfBoundsException.
            jdata = (String) results[0];

            // decode string
            StringTableDecoder.decodeString(8464);


            // Runs for every reply before mode is checked, so the code field is reset after both
            // resends and submits, whether or not they were accepted.
            codeInput.setText(StringTableDecoder.decodeString(8465));


            if (mode.equals(StringTableDecoder.decodeString(8466))) {
                // Only a reply that handleResponseAlt accepts restarts the countdown. A rejected
                // reply leaves the running timer and canResend untouched.
                if (AppUtils2.handleResponseAlt(jdata,this)) {
                    //reset timer
                    timer.cancel();
                    // The running timer is cancelled and purged before startCountdown replaces it.
                    timer.purge();


                    // Locks resending until canResend is set true again, and restyles the action
                    // button with the drawable and color pair that the submit branch of onClick
                    // swaps back.
                    canResend = false;
                    actionButton.setBackground(getResources().getDrawable(R.drawable.hw));
                    actionButton.setTextColor(getResources().getColor(R.color.fm));
                    elapsedSeconds = 0;
                    startCountdown();
                }

            }
            else if (AppUtils2.handleResponse(jdata,this)) {


                // Request code 1 ties the opened screen's answer to the check in onActivityResult.
                // The raw reply string travels on as an extra.
                startActivityForResult(new Intent(this, csmatTRA.class).putExtra(StringTableDecoder.decodeString(8467), jdata), 1);
            }

        }


        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // Only an OK result for request code 1 is handled. A cancelled child or any other
            // request code leaves this screen open with no result set.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {

                    StringTableDecoder.decodeString(8456);
                    StringTableDecoder.decodeString(8457);

                    // The child may finish without an Intent or without extras, hence the guard
                    // before either extra is read.
                    if (data != null && data.getExtras() != null)
                    {
                        // The two extras are checked in order, and the second is looked at only
                        // when the first is absent. Either match sets RESULT_OK with a fixed extra
                        // and finishes, passing the outcome one level further up the stack.
                        if (data.getExtras().getString(StringTableDecoder.decodeString(8458)) != null) {
                            Intent intent=new Intent();
                            intent.putExtra(StringTableDecoder.decodeString(8459),StringTableDecoder.decodeString(8460));
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                        else if (data.getExtras().getString(StringTableDecoder.decodeString(8461)) != null) {
                            Intent intent=new Intent();
                            intent.putExtra(StringTableDecoder.decodeString(8462),StringTableDecoder.decodeString(8463));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }



                }
            }
        }

        @Override
        public void onClick(View v) {

            // Runs only while canResend is true. Presses during the countdown match none of the
            // later checks and do nothing.
            if ((v.getId() == R.id.u4) && canResend) {


                // With no resends left, a notice dialog replaces the request. This return also
                // keeps retryCount from going below zero.
                if (retryCount == 0) {

                    NoticeDialog dialog = new NoticeDialog(OtpAccountActivity.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.show();

                    dialog.titleText.setText(StringTableDecoder.decodeString(8422));
                    dialog.messageText.setText(StringTableDecoder.decodeString(8423));

                    return;
                }

                retryCount -= 1;

                mode = StringTableDecoder.decodeString(8424);

                String deviceId = AppUtils2.deviceId(this);
                ServerConfig serverConfig = new ServerConfig();

                // The resend URL joins the configured host, decoded segments, the device id, and
                // SessionManager's timestamp and language. None of these values is URL-encoded
                // here.
                StringBuilder targetUrl = new StringBuilder(serverConfig.apiHost);
                targetUrl
                        .append(StringTableDecoder.decodeString(8425))
                        .append(deviceId)
                        .append(StringTableDecoder.decodeString(8426))
                        .append(SessionManager.getInstance().getTimestamp())
                        .append(StringTableDecoder.decodeString(8427))
                        .append(SessionManager.getInstance().getLanguage());



                // Runs asynchronously with this activity as the Callback, and the reply is
                // expected in onResult. The Integer 0 is passed through to RequestTask as given.
                new RequestTask(OtpAccountActivity.this, this)
                        .execute(
                                targetUrl.toString(),
                                Integer.valueOf(0));


                return;


            }

            // OTP submit checks the account number first, then the code. The first failure shows
            // its own dialog and returns before mode or the timer is touched.
            if ((v.getId() == R.id.u0) && otpRequired) {




                if (!InputValidator.isValid(accountInput.getText().toString())) {

                    NoticeDialog dialog = new NoticeDialog(OtpAccountActivity.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.show();

                    dialog.titleText.setText(StringTableDecoder.decodeString(8428));
                    dialog.messageText.setText(StringTableDecoder.decodeString(8429));

                    return;
                }
                else {

                    if (!InputValidator.isValid(codeInput.getText().toString())) {

                        NoticeDialog dialog = new NoticeDialog(OtpAccountActivity.this);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.show();

                        dialog.titleText.setText(StringTableDecoder.decodeString(8430));
                        dialog.messageText.setText(StringTableDecoder.decodeString(8431));

                        return;
                    }
                    else {
                        mode = StringTableDecoder.decodeString(8432);

                        // timer is non-null here, because otpRequired being true means onCreate
                        // already called startCountdown. Stopping it and setting canResend true
                        // lets a new code be requested at once.
                        timer.cancel();
                        timer.purge();


                        canResend = true;
                        actionButton.setBackground(getResources().getDrawable(R.drawable.hx));
                        actionButton.setTextColor(getResources().getColor(R.color.fl));



                        String deviceId = AppUtils2.deviceId(this);

                        StringBuilder targetUrl = new StringBuilder();



                        // The removal and the put are made on transactionData itself, so they are
                        // still there for any later submit from this screen.
                        transactionData.remove(StringTableDecoder.decodeString(8433));

                        try {
                            transactionData.put(StringTableDecoder.decodeString(8434), accountInput.getText().toString().trim());
                            // decode string
                            StringTableDecoder.decodeString(8435);
                            ServerConfig serverConfig = new ServerConfig();

                            // The query carries the device id, timeoutMinutes and sessionId (none
                            // declared in this class), the trimmed code, and transactionData
                            // URL-encoded with a decoded charset name so its JSON punctuation
                            // stays inside one parameter.
                            targetUrl.append(serverConfig.apiHost)
                                    .append(StringTableDecoder.decodeString(8436))
                                    .append(StringTableDecoder.decodeString(8437))
                                    .append(deviceId)
                                    .append(StringTableDecoder.decodeString(8438))
                                    .append(timeoutMinutes)
                                    .append(StringTableDecoder.decodeString(8439))
                                    .append(sessionId)
                                    .append(StringTableDecoder.decodeString(8440))
                                    .append(codeInput.getText().toString().trim())
                                    .append(StringTableDecoder.decodeString(8441))
                                    .append(URLEncoder.encode(transactionData.toString(), StringTableDecoder.decodeString(8442)));

                        } catch (UnsupportedEncodingException | JSONException e) {
                            e.printStackTrace();
                        }


                        new RequestTask(OtpAccountActivity.this, this)
                                .execute(
                                        targetUrl.toString(),
                                        Integer.valueOf(0));



                        return;

                    }

                }



            }

            else if  ((v.getId() == R.id.u0) && !otpRequired) {




                // Without OTP, only the account number is validated. The timer is left alone
                // because it is never started when otpRequired is false.
                if (!InputValidator.isValid(accountInput.getText().toString())) {

                    NoticeDialog dialog = new NoticeDialog(OtpAccountActivity.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.show();

                    dialog.titleText.setText(StringTableDecoder.decodeString(8443));
                    dialog.messageText.setText(StringTableDecoder.decodeString(8444));

                    return;
                }
                else {


                    mode = StringTableDecoder.decodeString(8445);



                    String deviceId = AppUtils2.deviceId(this);

                    StringBuilder targetUrl = new StringBuilder();

                    StringTableDecoder.decodeString(8446);
                    transactionData.remove(StringTableDecoder.decodeString(8447));

                    try {
                        transactionData.put(StringTableDecoder.decodeString(8448), accountInput.getText().toString().trim());
                        // decode string
                        StringTableDecoder.decodeString(8449);
                        ServerConfig serverConfig = new ServerConfig();

                        // Built like the OTP submit URL, but with no code parameter appended.
                        targetUrl.append(serverConfig.apiHost)
                                .append(StringTableDecoder.decodeString(8450))
                                .append(StringTableDecoder.decodeString(8451))
                                .append(deviceId)
                                .append(StringTableDecoder.decodeString(8452))
                                .append(timeoutMinutes)
                                .append(StringTableDecoder.decodeString(8453))
                                .append(sessionId)
                                .append(StringTableDecoder.decodeString(8454))
                                .append(URLEncoder.encode(transactionData.toString(), StringTableDecoder.decodeString(8455)));
                    } catch (UnsupportedEncodingException | JSONException e) {
                        e.printStackTrace();
                    }

                    new RequestTask(OtpAccountActivity.this, this)
                            .execute(
                                    targetUrl.toString(),
                                    Integer.valueOf(0));



                }
                return;




            }


            if (v.getId() == R.id.dn) {
                // Delegates to onBackPressed, so this button behaves like the system back key.
                onBackPressed();
            }
        }



        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.hc);

            TextView title = findViewById(R.id.j7);
            title.setText(getResources().getString(R.string.le));

            actionButton = findViewById(R.id.u4);
            actionButton.setOnClickListener(this);

            // back button
            Button backButton = findViewById(R.id.dn);
            backButton.setOnClickListener(this);

            Button submitButton = findViewById(R.id.u0);
            submitButton.setOnClickListener(this);

            codeInput = findViewById(R.id.u5);
            countdownText = findViewById(R.id.ez);
            progressBar = findViewById(R.id.w5);
            LinearLayout otpBox = findViewById(R.id.oe);

            // get intent parameters
            Bundle b = getIntent().getExtras();


            String amountStr = null;

            String destinationMsisdn;

            String voucherName;

            // A JSONException, such as a missing key, skips the rest of this block. Views already
            // filled keep their text, and otpRequired stays false.
            try {

                // decode string
                transactionData = new JSONObject(b.getString(StringTableDecoder.decodeString(8405)));


                // get intent parameters
                // decode string
                StringTableDecoder.decodeString(8406);
                destinationMsisdn = b.getString(StringTableDecoder.decodeString(8407));


                TextView customerTV = findViewById(R.id.bf);
                customerTV.setText(destinationMsisdn);

                voucherName = transactionData.getString(StringTableDecoder.decodeString(8408));
                TextView voucherTV = findViewById(R.id.sk);
                voucherTV.setText(voucherName);

                accountInput = findViewById(R.id.si);
                accountInput.setText(b.getString(StringTableDecoder.decodeString(8409)));


                // Amounts are parsed from JSON strings into BigDecimal, so the formatter receives
                // exact decimal values.
                amountStr = CurrencyFormatter.format( new BigDecimal(transactionData.getString(StringTableDecoder.decodeString(8411))) );

                TextView amountTV = findViewById(R.id.tb);
                amountTV.setText(StringTableDecoder.decodeString(8410) + amountStr);


                String feeStr = CurrencyFormatter.format( new BigDecimal(transactionData.getString(StringTableDecoder.decodeString(8413))) );
                TextView feeTV = findViewById(R.id.h1);
                feeTV.setText(StringTableDecoder.decodeString(8412) + feeStr);

                TextView totalAmountTextView = findViewById(R.id.a3b);
                // The total is the exact decimal sum of two string fields. For example, "10.50"
                // plus "0.25" gives 10.75 before CurrencyFormatter formats it.
                String totalAmount = CurrencyFormatter.format(
                        new BigDecimal( transactionData.getString(StringTableDecoder.decodeString(8415))).add(  new BigDecimal(transactionData.getString(StringTableDecoder.decodeString(8416)))  )
                );
                totalAmountTextView.setText(StringTableDecoder.decodeString(8414) + totalAmount);

                TextView msisdnTV = findViewById(R.id.mi);
                msisdnTV.setText(transactionData.getString(StringTableDecoder.decodeString(8417)));




                SimpleDateFormat sourceDateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(8418), new Locale(StringTableDecoder.decodeString(8419)));

                // Only the key's presence matters, not its value.
                if (transactionData.has(StringTableDecoder.decodeString(8420)))
                    otpRequired = true;

            } catch (JSONException e1) {
                e1.printStackTrace();
            }


            // The code controls are shown and the countdown started only when OTP is required.
            // Otherwise timer stays null for the life of the screen.
            if (otpRequired) {
                otpBox.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                countdownText.setText(StringTableDecoder.decodeString(8421));

                startCountdown();
            }


        }

    @Override
    protected void onDestroy() {
        // Cancelling stops the Timer's background thread, which would otherwise keep running the
        // countdown task against a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
