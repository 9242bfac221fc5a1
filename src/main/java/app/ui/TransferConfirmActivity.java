/*
 * Shows a transfer confirmation built from the launching Intent and sends it to the server. When
 * the transaction data carries one particular key, it also asks for a one-time code with a
 * countdown-guarded resend button. onCreate parses transactionData, fills the summary views and
 * sets otpRequired, which selects the submit branch in onClick and the visibility of the code
 * controls. Each request records mode, builds a URL and runs a RequestTask with this activity as
 * the Callback, and onResult uses mode to separate resend replies from submit replies. A
 * successful submit opens FollowUpActivity or TransactionResultActivity for a result, and
 * onActivityResult forwards that screen's outcome to this activity's caller.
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
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Callback<Object> so it can be handed to each RequestTask and receive replies in
 * onResult. Implements View.OnClickListener so one onClick serves the resend, submit and back
 * buttons.
 */
public class TransferConfirmActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback <Object>{


    /**
     * Resends left, spent when a resend request is sent rather than when it succeeds. From 3 the
     * presses go 3→2, 2→1 and 1→0, and the fourth accepted press only shows a notice dialog.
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
     * Gates the resend branch of onClick. It starts false, becomes true through enableResend or on
     * an OTP submit, and goes back to false after a resend reply is accepted.
     */
    boolean canResend;

    ProgressBar progressBar;
    EditText codeInput;
    /**
     * Replaced by startCountdown on each restart, since a cancelled Timer cannot take new tasks.
     * It is null when OTP is not required, which is why onDestroy checks it.
     */
    Timer timer;
    /**
     * Set before each request. onResult compares it with one decoded value to pick the resend or
     * submit branch, so a later request overwrites the mode of one still waiting for its reply.
     */
    private String mode;
    /**
     * Parsed from a string extra in onCreate. The variant submit requests serialise a copy of it,
     * and the plain requests serialise it unchanged.
     */
    private JSONObject transactionData;
    /**
     * True only when transactionData holds one decoded key. It selects the submit branch of
     * onClick and whether the code box, resend button, countdown and progress bar are shown.
     */
    private boolean otpRequired = false;

    // runs the countdown update on the UI thread
    static void postCountdownUpdate(TransferConfirmActivity activity, int seconds, boolean finished) {
        // Timer tasks run on the Timer's background thread, while views may only be changed on the
        // UI thread, so each tick is handed over through runOnUiThread.
        activity.runOnUiThread(new CountdownTickRunnableD(activity, finished, seconds));
    }

    // allows the resend button to be used again
    static boolean enableResend(TransferConfirmActivity activity) {
        // Always returns true. The flag it sets is read by the resend branch of onClick.
        activity.canResend = true;
        return true;
    }

    public final void startCountdown() {
        // Pairs a new Timer with a CountdownTimerTaskD bound to this activity. Any earlier timer
        // must be cancelled first, or both keep firing.
        CountdownTimerTaskD refreshSessionTimerTask = new CountdownTimerTaskD(this);
        // schedule the timer: first run after 1000ms, then every 1000ms
        timer = new Timer();
        timer.scheduleAtFixedRate(refreshSessionTimerTask, 1000, 1000);
    }

    @Override
    public final void onResult(Object... results) {

        String jdata = null;

        // results[0] must be a String: another type throws ClassCastException, and an empty array
        // throws ArrayIndexOutOfBoundsException.
        jdata = (String) results[0];

        // Runs for every reply before mode is checked, so the code field is reset after resends
        // and submits alike.
        codeInput.setText(StringTableDecoder.decodeString(8398));


        if (mode.equals(StringTableDecoder.decodeString(8399))) {
            // Only a reply accepted by handleResponseAlt restarts the countdown and locks
            // resending. A rejected one leaves the timer and canResend as they were.
            if (AppUtils2.handleResponseAlt(jdata,this)) {
                //reset timer
                timer.cancel();
                // cancel stops further runs, and purge drops the cancelled task from the timer's
                // queue. Both happen before startCountdown makes the replacement timer.
                timer.purge();


                // Locks resending until canResend is set true again, and restyles the action
                // button with the pair that the OTP submit branch swaps back.
                canResend = false;
                actionButton.setBackground(getResources().getDrawable(R.drawable.hw));
                actionButton.setTextColor(getResources().getColor(R.color.fm));
                elapsedSeconds = 0;
                startCountdown();
            }

        }
        else
        {
            if (AppUtils2.handleResponse(jdata,this)) {
                // When the launching Intent carries a particular string extra, the follow-up
                // screen opens without the reply. Otherwise the session's accepted flag is cleared
                // and the result screen gets the raw reply plus a boolean true extra. Both use
                // request code 1, so onActivityResult handles either.
                if (getIntent().getExtras() != null && getIntent().getExtras().getString(StringTableDecoder.decodeString(8400)) != null)
                {
                    startActivityForResult(new Intent(this, FollowUpActivity.class), 1);
                }
                else
                {
                    SessionManager.getInstance().setFlagAccepted(false);
                    startActivityForResult(new Intent(this, TransactionResultActivity.class).putExtra(StringTableDecoder.decodeString(8401), jdata).putExtra(StringTableDecoder.decodeString(8402), true), 1);
                }
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 1 is handled. Anything else leaves this screen open
        // with no result set.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {

                StringTableDecoder.decodeString(8390);
                StringTableDecoder.decodeString(8391);

                // The child may finish without an Intent or without extras, so both are checked
                // before reading.
                if (data != null && data.getExtras() != null)
                {
                    // The extras are tested in order, and the second only when the first is
                    // absent. Either match returns RESULT_OK with a fixed extra and finishes,
                    // passing the outcome one level up the stack.
                    if (data.getExtras().getString(StringTableDecoder.decodeString(8392)) != null) {
                        Intent intent=new Intent();
                        intent.putExtra(StringTableDecoder.decodeString(8393),StringTableDecoder.decodeString(8394));
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    else if (data.getExtras().getString(StringTableDecoder.decodeString(8395)) != null) {
                        Intent intent=new Intent();
                        intent.putExtra(StringTableDecoder.decodeString(8396),StringTableDecoder.decodeString(8397));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }



            }
        }
    }

    @Override
    public void onClick(View v) {

        // Runs only while canResend is true. Presses during the countdown match none of the later
        // checks and do nothing.
        if ((v.getId() == R.id.u4) && canResend) {


            // With no resends left, a dialog replaces the request, and this return keeps
            // retryCount from going negative.
            if (retryCount == 0) {

                NoticeDialog dialog = new NoticeDialog(TransferConfirmActivity.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();

                dialog.titleText.setText(StringTableDecoder.decodeString(8336));
                dialog.messageText.setText(StringTableDecoder.decodeString(8337));

                return;
            }

            retryCount -= 1;

            mode = StringTableDecoder.decodeString(8338);

            String deviceId = AppUtils2.deviceId(this);
            ServerConfig serverConfig = new ServerConfig();

            // Joins the configured host, decoded segments, the device id, and SessionManager's
            // timestamp and language. Nothing here is URL-encoded.
            StringBuilder targetUrl = new StringBuilder(serverConfig.apiHost);
            targetUrl
                    .append(StringTableDecoder.decodeString(8339))
                    .append(deviceId)
                    .append(StringTableDecoder.decodeString(8340))
                    .append(SessionManager.getInstance().getTimestamp())
                    .append(StringTableDecoder.decodeString(8341))
                    .append(SessionManager.getInstance().getLanguage());



            // Runs asynchronously with this activity as the Callback. The Integer 0 is passed to
            // RequestTask as given.
            new RequestTask(TransferConfirmActivity.this, this)
                    .execute(
                            targetUrl.toString(),
                            Integer.valueOf(0));


            return;


        }

        if ((v.getId() == R.id.u0) && otpRequired) {




            // Only the code is validated on this screen. A failure shows a dialog and returns
            // before mode or the timer changes.
            if (!InputValidator.isValid(codeInput.getText().toString())) {

                NoticeDialog dialog = new NoticeDialog(TransferConfirmActivity.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();

                dialog.titleText.setText(StringTableDecoder.decodeString(8342));
                dialog.messageText.setText(StringTableDecoder.decodeString(8343));

                return;
            }
            else {


                mode = StringTableDecoder.decodeString(8344);

                // timer is non-null here, because otpRequired true means onCreate started the
                // countdown. Stopping it and setting canResend true lets a new code be requested
                // at once.
                timer.cancel();
                timer.purge();


                canResend = true;
                actionButton.setBackground(getResources().getDrawable(R.drawable.hx));
                actionButton.setTextColor(getResources().getColor(R.color.fl));



                    // A particular string extra in the launching Intent switches to a variant
                    // request: an enriched copy of transactionData is sent and the method returns.
                    // Without that extra, control falls through to the plain request after this
                    // block.
                    if (getIntent().getExtras() != null)
                    {
                    if (getIntent().getExtras().getString(StringTableDecoder.decodeString(8345)) != null) {


                        try {
                            String deviceId = AppUtils2.deviceId(this);
                            // Copying through toString leaves transactionData unchanged, so the
                            // added entries never reach a later plain submit.
                            JSONObject temp = new JSONObject(transactionData.toString());
                            // Bundle.getDouble yields 0.0 when the key is missing.
                            // BigDecimal.valueOf goes through Double.toString, so 12.5 stays 12.5
                            // instead of the long binary expansion that new BigDecimal(double)
                            // gives.
                            BigDecimal amount = BigDecimal.valueOf(getIntent().getExtras().getDouble(StringTableDecoder.decodeString(8346)));
                            temp.put(StringTableDecoder.decodeString(8347), StringTableDecoder.decodeString(8348));
                            temp.put(StringTableDecoder.decodeString(8349),  amount);
                            // sessionKey, like timeoutMinutes and sessionId below, is not declared
                            // in this class.
                            temp.put(StringTableDecoder.decodeString(8350), sessionKey);

                            ServerConfig serverConfig = new ServerConfig();

                            StringBuilder targetUrl = new StringBuilder(serverConfig.apiHost);
                            // The query carries the device id, timeoutMinutes, sessionId, the
                            // trimmed code and the copy URL-encoded with a decoded charset name,
                            // so its JSON punctuation stays inside one parameter.
                            targetUrl
                                    .append(StringTableDecoder.decodeString(8351))
                                    .append(StringTableDecoder.decodeString(8352))
                                    .append(deviceId)
                                    .append(StringTableDecoder.decodeString(8353))
                                    .append(timeoutMinutes)
                                    .append(StringTableDecoder.decodeString(8354))
                                    .append(sessionId)
                                    .append(StringTableDecoder.decodeString(8355))
                                    .append(codeInput.getText().toString().trim())
                                    .append(StringTableDecoder.decodeString(8356))
                                    .append(URLEncoder.encode(temp.toString(), StringTableDecoder.decodeString(8357)));

                            StringTableDecoder.decodeString(8358);


                            // Runs only when the URL was fully built. An encoding or JSON
                            // exception jumps past it, and the return below still ends the method.
                            new RequestTask(TransferConfirmActivity.this, this)
                                    .execute(targetUrl.toString(), Integer.valueOf(0));
                            StringTableDecoder.decodeString(8359);
                            StringTableDecoder.decodeString(8360);


                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }



                        return;

                    }
                    }


                    // Plain OTP submit, reached only when the launching Intent lacks the variant
                    // extra.
                    String deviceId = AppUtils2.deviceId(this);

                    StringBuilder targetUrl = new StringBuilder();

                    try
                    {
                        ServerConfig serverConfig = new ServerConfig();

                        // Same shape as the variant URL, but transactionData is encoded unchanged.
                        targetUrl.append(serverConfig.apiHost)
                                .append(StringTableDecoder.decodeString(8361))
                                .append(StringTableDecoder.decodeString(8362))
                                .append(deviceId)
                                .append(StringTableDecoder.decodeString(8363))
                                .append(timeoutMinutes)
                                .append(StringTableDecoder.decodeString(8364))
                                .append(sessionId)
                                .append(StringTableDecoder.decodeString(8365))
                                .append(codeInput.getText().toString().trim())
                                .append(StringTableDecoder.decodeString(8366))
                                .append(URLEncoder.encode(transactionData.toString(), StringTableDecoder.decodeString(8367)));

                    }
                    catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                    new RequestTask(TransferConfirmActivity.this, this)
                            .execute(
                                    targetUrl.toString(),
                                    Integer.valueOf(0));



                    return;

             }

        }

             else if  ((v.getId() == R.id.u0) && !otpRequired) {



                 // No input validation and no timer handling here, since the countdown never
                 // starts without OTP. mode is set and one of the two requests below is sent.
                 mode = StringTableDecoder.decodeString(8368);


                     // Same switch as the OTP branch: the variant extra sends an enriched copy of
                     // transactionData and returns, otherwise the plain request below runs.
                     if (getIntent().getExtras() != null && getIntent().getExtras().getString(StringTableDecoder.decodeString(8369)) != null) {

                         try {
                             String deviceId = AppUtils2.deviceId(this);
                             JSONObject temp = new JSONObject(transactionData.toString());
                             // Bundle.getDouble gives 0.0 for a missing key. BigDecimal.valueOf
                             // uses the double's shortest decimal form.
                             BigDecimal amount = BigDecimal.valueOf(getIntent().getExtras().getDouble(StringTableDecoder.decodeString(8370)));
                             temp.put(StringTableDecoder.decodeString(8371), StringTableDecoder.decodeString(8372));
                             temp.put(StringTableDecoder.decodeString(8373),  amount);
                             temp.put(StringTableDecoder.decodeString(8374), sessionKey);

                             ServerConfig serverConfig = new ServerConfig();

                             StringBuilder targetUrl = new StringBuilder(serverConfig.apiHost);
                             // Built like the OTP variant URL, but with no code parameter.
                             targetUrl
                                     .append(StringTableDecoder.decodeString(8375))
                                     .append(StringTableDecoder.decodeString(8376))
                                     .append(deviceId)
                                     .append(StringTableDecoder.decodeString(8377))
                                     .append(timeoutMinutes)
                                     .append(StringTableDecoder.decodeString(8378))
                                     .append(sessionId)
                                     .append(StringTableDecoder.decodeString(8379))
                                     .append(URLEncoder.encode(temp.toString(), StringTableDecoder.decodeString(8380)));
                             StringTableDecoder.decodeString(8381);

                             new RequestTask(TransferConfirmActivity.this, this)
                                     .execute(targetUrl.toString(), Integer.valueOf(0));
                             StringTableDecoder.decodeString(8382);

                             StringTableDecoder.decodeString(8383);

                         } catch (UnsupportedEncodingException e) {
                             e.printStackTrace();
                         } catch (JSONException e) {
                         }

                         return;

                     }

                     String deviceId = AppUtils2.deviceId(this);
                     ServerConfig serverConfig = new ServerConfig();

                     StringBuilder targetUrl = new StringBuilder();

                     try
                     {
                         // Plain request: transactionData URL-encoded unchanged, with no code
                         // parameter.
                         targetUrl.append(serverConfig.apiHost)
                                 .append(StringTableDecoder.decodeString(8384))
                                 .append(StringTableDecoder.decodeString(8385))
                                 .append(deviceId)
                                 .append(StringTableDecoder.decodeString(8386))
                                 .append(timeoutMinutes)
                                 .append(StringTableDecoder.decodeString(8387))
                                 .append(sessionId)
                                 .append(StringTableDecoder.decodeString(8388))
                                 .append(URLEncoder.encode(transactionData.toString(), StringTableDecoder.decodeString(8389)));
                     }
                     catch (UnsupportedEncodingException e) {
                         e.printStackTrace();
                     }


                     new RequestTask(TransferConfirmActivity.this, this)
                                 .execute(targetUrl.toString(), Integer.valueOf(0));

                     return;


             }


             if (v.getId() == R.id.dn) {
                 // Delegates to onBackPressed, so this button acts like the system back key.
                 onBackPressed();
             }
         }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ha);

        TextView title = findViewById(R.id.j7);
        title.setText(getResources().getString(R.string.ox));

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


        String customerNumber = null;
        String amountStr = null;

        String destinationMsisdn;
        String destinationName;

        String voucherName;



        // A JSONException from any missing key skips the rest of this block. Earlier views keep
        // their text, and otpRequired stays false.
        try {

            transactionData = new JSONObject(b.getString(StringTableDecoder.decodeString(8324)));
            destinationMsisdn = b.getString(StringTableDecoder.decodeString(8325));
            destinationName = transactionData.getString(StringTableDecoder.decodeString(8327));
            // Joins the msisdn extra, a decoded separator and the name from transactionData into
            // the customer line.
            customerNumber = destinationMsisdn + StringTableDecoder.decodeString(8326) + destinationName;

            TextView customerTV = findViewById(R.id.bf);
            customerTV.setText(customerNumber);

            voucherName = transactionData.getString(StringTableDecoder.decodeString(8328));
            TextView voucherTV = findViewById(R.id.sk);
            voucherTV.setText(voucherName);


            // Amount and fee strings are parsed into BigDecimal, so CurrencyFormatter receives
            // exact decimal values.
            amountStr = CurrencyFormatter.format( new BigDecimal(transactionData.getString(StringTableDecoder.decodeString(8330))) );
            TextView amountTV = findViewById(R.id.tb);
            amountTV.setText(StringTableDecoder.decodeString(8329) + amountStr);


            String feeStr = CurrencyFormatter.format( new BigDecimal(transactionData.getString(StringTableDecoder.decodeString(8332))) );
            TextView feeTV = findViewById(R.id.h1);
            feeTV.setText(StringTableDecoder.decodeString(8331) + feeStr);

            TextView msisdnTV = findViewById(R.id.mi);
            msisdnTV.setText(transactionData.getString(StringTableDecoder.decodeString(8333)));


            // Only the key's presence matters, not its value.
            if (transactionData.has(StringTableDecoder.decodeString(8334)))
                otpRequired = true;

        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        // The code controls and the countdown are enabled only when OTP is required. Otherwise
        // timer stays null for the life of the screen.
        if (otpRequired) {
            otpBox.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            countdownText.setText(StringTableDecoder.decodeString(8335));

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
