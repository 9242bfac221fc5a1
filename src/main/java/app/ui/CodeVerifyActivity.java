/*
 * Shows the details of one pending operation from a JSON intent extra, takes a code typed by the
 * user, and sends it, or a resend request, to the server through RequestTask, whose replies come
 * back to onResult. onCreate must run first: it binds the views and sets primaryMode and
 * useCountdown, which decide the labels shown and which request shape onClick builds. When the
 * JSON carries a certain key, a Timer ticks each second and resends are allowed. The pendingAction
 * string records which request was last sent, so onResult can either restart the countdown after a
 * resend or open ReportActivity or CodeEntryActivity for a result. A RESULT_OK reply under request
 * code 1 is then passed back to this activity's caller, and the activity finishes.
 */
package app.ui;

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

public class CodeVerifyActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    /**
     * Made visible and given its first text only in countdown mode; postCountdownUpdate hands this
     * activity to CountdownTickRunnable4 for each update.
     */
    TextView countdownText;
    Button resendButton;
    /**
     * Gate for the resend button in onClick; it starts false, so resend clicks are ignored until
     * enableResend or the countdown-mode submit sets it, and a successful resend reply clears it
     * again.
     */
    boolean resendEnabled;
    /**
     * Reset to 0 just before the countdown is restarted after a successful resend.
     */
    long elapsedTime;
    /**
     * Null until startCountdown runs; each call replaces it with a new Timer, and onDestroy checks
     * for null before cancelling.
     */
    Timer timer;

    /**
     * Holds this instance's code field; onResult writes to it
     * on every response, whichever branch handles it.
     */
    EditText codeField;
    /**
     * Made visible only in countdown mode.
     */
    ProgressBar progressBar;

    /**
     * Each resend that sends a request decrements this first, so three resends go out: 3 → 2 → 1 →
     * 0, and the fourth click shows the notice dialog instead.
     */
    private int retriesLeft = 3;
    /**
     * Set only in onCreate, when the JSON extra has a certain key; it picks which of the two
     * submit branches the u0 button runs, and only the countdown branch sends the typed code.
     */
    private boolean useCountdown = false;
    /**
     * Null until a click sets it, and onResult calls equals on it, so a reply is expected only
     * after onClick has sent a request.
     */
    private String pendingAction;
    /**
     * Stays true unless a given intent extra matches a given value; it selects the caption texts,
     * the JSON key shown, the request path and the boolean placed on the receipt intent.
     */
    private boolean primaryMode = true;

    // Posts a countdown update to the UI thread
    static void postCountdownUpdate(CodeVerifyActivity activity, int remaining, boolean done) {
        // runOnUiThread queues the runnable on the main thread, so the caller may be on another
        // thread, such as the Timer's.
        activity.runOnUiThread(new CountdownTickRunnable4(activity, done, remaining));
    }

    /**
     * The returned value is always true.
     */
    static boolean enableResend(CodeVerifyActivity activity) {
        activity.resendEnabled = true;
        return true;
    }

    // Starts the countdown task, ticking once per second
    public final void startCountdown() {
        // The first tick comes one second after the call, then one each second; fixed-rate
        // scheduling fires late ticks in a burst. Any earlier Timer must be cancelled before a
        // second call, or it keeps running alongside the new one.
        CountdownTimerTask2 countdown = new CountdownTimerTask2(this);
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(countdown, 1000L, 1000L);
    }

    // handles callbacks
    @Override
    public final void onResult(Object... result) {
        // The first result element is cast to String, so any other type throws ClassCastException
        // here.
        String response = (String) result[0];
        JSONArray jsonArray;

        StringTableDecoder.decodeString(8111);
        // The field is overwritten on every reply, before the branch is chosen.
        codeField.setText(StringTableDecoder.decodeString(8112));

        // The pendingAction value stored by the last click decides the branch; one decoded value
        // means a resend reply.
        if (this.pendingAction.equals(StringTableDecoder.decodeString(8113))) {
            // The countdown is reset only when handleResponseAlt accepts the reply; otherwise the
            // timer and the button stay as they were.
            if (AppUtils2.handleResponseAlt(response, this)) {
                // Cancel, then purge the cancelled tasks, before startCountdown replaces the field
                // with a new Timer.
                this.timer.cancel();
                this.timer.purge();
                // Resend stays disabled after the reset, and the button takes the hw/fm styling,
                // the inverse of the hx/fl styling applied when the countdown-mode submit enables
                // it.
                this.resendEnabled = false;
                this.resendButton.setBackground(getResources().getDrawable(R.drawable.hw));
                this.resendButton.setTextColor(getResources().getColor(R.color.fm));
                this.elapsedTime = 0;
                startCountdown();
            }
        } else {
            // Nothing is opened unless handleResponse accepts the reply.
            if (AppUtils2.handleResponse(response, this)) {
                // When this extra is present, the flow moves to the second code entry (CodeEntryActivity) instead of
                // the receipt. Its result comes back through onActivityResult under request code
                // 1.
                if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8114)) != null) {
                    Intent authIntent = new Intent(this, CodeEntryActivity.class);
                    this.startActivityForResult(authIntent, 1);
                    return;
                }
                SessionManager.getInstance().setFlagEnabled(Boolean.valueOf(false));
                Intent receiptIntent = new Intent(this, ReportActivity.class);

                try {
                    // A reply that is not a JSON array ends in the catch below, and the receipt
                    // still opens carrying the raw reply.
                    jsonArray = new JSONArray(response);

                    // Each element writes one of two boolean extras; when several elements write
                    // the same key, the last one wins.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Log.i(StringTableDecoder.decodeString(8115), StringTableDecoder.decodeString(8116) + jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(8117)) + StringTableDecoder.decodeString(8118) + jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(8119)));
                        if (jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(8120)).equals(StringTableDecoder.decodeString(8121))) {
                            receiptIntent.putExtra(StringTableDecoder.decodeString(8122), this.primaryMode);
                        } else {
                            receiptIntent.putExtra(StringTableDecoder.decodeString(8123), true);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The whole raw reply string is forwarded, not only the parsed elements.
                receiptIntent.putExtra(StringTableDecoder.decodeString(8124), response);
                // Both this intent and the CodeEntryActivity intent use request code 1, so
                // onActivityResult handles their results the same way.
                this.startActivityForResult(receiptIntent, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code or request code leaves this activity open and unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            StringTableDecoder.decodeString(8103);
            StringTableDecoder.decodeString(8104);
            // The first extra is checked before the second, so if both are present the first one
            // decides the result sent back; with neither, nothing happens.
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(8105)) != null) {
                    Intent intent = new Intent();
                    intent.putExtra(StringTableDecoder.decodeString(8106), StringTableDecoder.decodeString(8107));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(8108)) != null) {
                    Intent intent = new Intent();
                    intent.putExtra(StringTableDecoder.decodeString(8109), StringTableDecoder.decodeString(8110));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        String encoded;
        ServerConfig config;

        // This value of 0 is passed as the second argument of every RequestTask started below.
        Integer aliveSec = 0;

        // When resend is disabled, a click on u4 matches none of the branches and is ignored.
        if (v.getId() == R.id.u4 && this.resendEnabled) {
            if (this.retriesLeft == 0) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(8041));
                dialog.messageText.setText(StringTableDecoder.decodeString(8042));
            } else {
                // The count drops before the request is sent, so a request that fails still uses
                // up a try.
                this.retriesLeft--;
                this.pendingAction = StringTableDecoder.decodeString(8043);
                String client = AppUtils2.deviceId(this);
                // The URL is the host, then a path, the device id, the session token and the
                // language, joined by decoded separators.
                StringBuilder builder = new StringBuilder(new ServerConfig().apiHost);
                builder.append(StringTableDecoder.decodeString(8044)).append(client).append(StringTableDecoder.decodeString(8045))
                        .append(SessionManager.getInstance().getToken())
                        .append(StringTableDecoder.decodeString(8046))
                        .append(SessionManager.getInstance().getLanguage());
                // This activity is passed as the callback, so the reply arrives in onResult with
                // pendingAction already set.
                RequestTask task = new RequestTask(this, this);
                task.execute(builder.toString(), aliveSec);
            }

        } else if (v.getId() == R.id.u0 && useCountdown) {

            // A rejected code shows a dialog and returns before pendingAction, the timer or the
            // button are touched.
            if (!InputValidator.isValid(codeField.getText().toString())) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(8047));
                dialog.messageText.setText(StringTableDecoder.decodeString(8048));
                return;
            }
            this.pendingAction = StringTableDecoder.decodeString(8049);

            // The timer cannot be null here, because useCountdown is only true when onCreate has
            // already called startCountdown.
            this.timer.cancel();
            this.timer.purge();
            this.resendEnabled = true;
            this.resendButton.setBackground(getResources().getDrawable(R.drawable.hx));
            this.resendButton.setTextColor(getResources().getColor(R.color.fl));

            StringTableDecoder.decodeString(8050);
            StringTableDecoder.decodeString(8051);
            // The default path is replaced in primaryMode; it is used only when the extra checked
            // below is absent.
            String dynamicPath = StringTableDecoder.decodeString(8052);
            if (primaryMode) {
                dynamicPath = StringTableDecoder.decodeString(8053);
            }

            // When this extra is present, the request instead carries a JSON payload read from the
            // intent, with extra fields added, all URL-encoded and sent to a fixed path.
            if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8054)) != null) {
                StringTableDecoder.decodeString(8055);
                StringTableDecoder.decodeString(8056);
                String path = StringTableDecoder.decodeString(8057);
                try {
                    String client = AppUtils2.deviceId(this);
                    // A malformed extra throws JSONException, which is swallowed below, and then
                    // no request is sent.
                    JSONObject payload = new JSONObject(this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8058)));
                    // getDouble yields 0.0 for a missing key; BigDecimal.valueOf uses
                    // Double.toString, so 12.5 is stored as 12.5 rather than as a long binary
                    // expansion.
                    BigDecimal value = BigDecimal.valueOf(this.getIntent().getExtras().getDouble(StringTableDecoder.decodeString(8059)));
                    payload.put(StringTableDecoder.decodeString(8060), StringTableDecoder.decodeString(8061));
                    payload.put(StringTableDecoder.decodeString(8062), value);
                    payload.put(StringTableDecoder.decodeString(8063), sessionKey);
                    config = new ServerConfig();
                    // timeoutMinutes, sessionId and sessionKey are fields not declared in this
                    // class; the trimmed code text is placed between them and the encoded payload.
                    String query = StringTableDecoder.decodeString(8064) + client + StringTableDecoder.decodeString(8065) + this.timeoutMinutes
                            + StringTableDecoder.decodeString(8066) + this.sessionId + StringTableDecoder.decodeString(8067)
                            + codeField.getText().toString().trim() + StringTableDecoder.decodeString(8068);
                    encoded = URLEncoder.encode(payload.toString(), StringTableDecoder.decodeString(8069));
                    StringTableDecoder.decodeString(8070);
                    RequestTask task = new RequestTask(this, this);
                    task.execute(config.apiHost + path + query + encoded, aliveSec);
                    StringTableDecoder.decodeString(8071);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException ignored) {
                }

            } else {
                String client = AppUtils2.deviceId(this);
                StringBuilder builder = new StringBuilder();
                try {

                    // This form puts dynamicPath after the host and ends with the URL-encoded
                    // value of an intent extra instead of a JSON payload.
                    builder.append(new ServerConfig().apiHost).append(dynamicPath).append(StringTableDecoder.decodeString(8072)).append(client)
                            .append(StringTableDecoder.decodeString(8073))
                            .append(this.timeoutMinutes)
                            .append(StringTableDecoder.decodeString(8074))
                            .append(this.sessionId)
                            .append(StringTableDecoder.decodeString(8075))
                            .append(codeField.getText().toString().trim())
                            .append(StringTableDecoder.decodeString(8076))
                            .append(URLEncoder.encode(this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8077)), StringTableDecoder.decodeString(8078)));

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                RequestTask task = new RequestTask(this, this);
                task.execute(builder.toString(), aliveSec);

            }

        } else if (v.getId() == R.id.u0 && !useCountdown) {
            // The no-countdown submit runs no code check, leaves the timer and button alone, and
            // sends no typed code; otherwise it builds the same two URL shapes.
            this.pendingAction = StringTableDecoder.decodeString(8079);
            String dynamicPath = StringTableDecoder.decodeString(8080);
            if (primaryMode) {
                dynamicPath = StringTableDecoder.decodeString(8081);
            }

            if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8082)) != null) {
                String path = StringTableDecoder.decodeString(8083);
                try {
                    String client = AppUtils2.deviceId(this);
                    JSONObject payload = new JSONObject(this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8084)));
                    BigDecimal value = BigDecimal.valueOf(this.getIntent().getExtras().getDouble(StringTableDecoder.decodeString(8085)));
                    payload.put(StringTableDecoder.decodeString(8086), StringTableDecoder.decodeString(8087));
                    payload.put(StringTableDecoder.decodeString(8088), value);
                    payload.put(StringTableDecoder.decodeString(8089), sessionKey);
                    config = new ServerConfig();
                    String query = StringTableDecoder.decodeString(8090) + client + StringTableDecoder.decodeString(8091) + this.timeoutMinutes
                            + StringTableDecoder.decodeString(8092) + this.sessionId + StringTableDecoder.decodeString(8093);
                    String encodedQuery = URLEncoder.encode(payload.toString(), StringTableDecoder.decodeString(8094));
                    StringTableDecoder.decodeString(8095);
                    RequestTask task = new RequestTask(this, this);
                    task.execute(config.apiHost + path + query + encodedQuery, aliveSec);
                    StringTableDecoder.decodeString(8096);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException ignored) {
                }

            } else {
                String client2 = AppUtils2.deviceId(this);
                StringBuilder builder = new StringBuilder();
                try {
                    builder.append(new ServerConfig().apiHost)
                            .append(dynamicPath).append(StringTableDecoder.decodeString(8097)).append(client2)
                            .append(StringTableDecoder.decodeString(8098))
                            .append(this.timeoutMinutes)
                            .append(StringTableDecoder.decodeString(8099))
                            .append(this.sessionId)
                            .append(StringTableDecoder.decodeString(8100))
                            .append(URLEncoder.encode(this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8101)), StringTableDecoder.decodeString(8102)));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                RequestTask task = new RequestTask(this, this);
                task.execute(builder.toString(), aliveSec);

            }

        } else if (v.getId() == R.id.dn) {
            onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below must be bound before any click or reply arrives, since onClick and
        // onResult use these fields without checks.
        this.setContentView(R.layout.h_);

        TextView captionTitle = (TextView) this.findViewById(R.id.j7);
        captionTitle.setText(StringTableDecoder.decodeString(7993));

        LinearLayout countdownLayout = (LinearLayout) this.findViewById(R.id.oe);
        this.countdownText = (TextView) this.findViewById(R.id.ez);
        this.resendButton = (Button) this.findViewById(R.id.u4);
        this.resendButton.setOnClickListener(this);
        this.findViewById(R.id.dn).setOnClickListener(this);
        this.findViewById(R.id.u0).setOnClickListener(this);
        codeField = (EditText) this.findViewById(R.id.u5);
        this.progressBar = this.findViewById(R.id.w5);
        Bundle b = this.getIntent().getExtras();

        // primaryMode becomes false only when this extra equals the given value.
        if (b.getString(StringTableDecoder.decodeString(7994)).equals(StringTableDecoder.decodeString(7995))) {
            this.primaryMode = false;
        }

        if (!this.primaryMode) {
            captionTitle.setText(StringTableDecoder.decodeString(7996));
            TextView statusCaptionLabel = (TextView) this.findViewById(R.id.ae);
            statusCaptionLabel.setText(StringTableDecoder.decodeString(7997));
        }

        try {
            // Every failure in this block (JSON, date parsing, number parsing) lands in the single
            // catch below, so the views not yet filled keep their layout text, while useCountdown
            // keeps whatever was set before the failure.
            JSONObject jsonObject = new JSONObject(b.getString(StringTableDecoder.decodeString(7998)));

            // Only the presence of the key matters, not its value.
            if (jsonObject.has(StringTableDecoder.decodeString(7999))) {
                this.useCountdown = true;
                countdownLayout.setVisibility(LinearLayout.VISIBLE);
                this.resendButton.setVisibility(Button.VISIBLE);
                this.countdownText.setVisibility(TextView.VISIBLE);
                this.progressBar.setVisibility(ProgressBar.VISIBLE);
            }

            TextView tv = this.findViewById(R.id.af);
            // The mode selects which JSON key is shown in this view.
            tv.setText(!this.primaryMode ? jsonObject.getString(StringTableDecoder.decodeString(8000)) : jsonObject.getString(StringTableDecoder.decodeString(8001)));
            tv = this.findViewById(R.id.tb);
            // The amount is read as a string and parsed as a BigDecimal, so a non-numeric value
            // throws and ends the block.
            tv.setText(StringTableDecoder.decodeString(8002) + CurrencyFormatter.format(new BigDecimal(jsonObject.getString(StringTableDecoder.decodeString(8003)))));
            tv = this.findViewById(R.id.mi);
            tv.setText(jsonObject.getString(StringTableDecoder.decodeString(8004)));
            tv = this.findViewById(R.id.la);
            DateFormat inputFormatter;
            DateFormat outputFormatter;
            // This parser is shared by both dated branches below; each branch builds its own
            // output format.
            inputFormatter = new SimpleDateFormat(StringTableDecoder.decodeString(8005), new Locale(StringTableDecoder.decodeString(8006)));
            // Three date types are handled; an unknown type, or a missing key, leaves this view
            // unchanged.
            if (jsonObject.has(StringTableDecoder.decodeString(8007))) {
                final String dateType2 = jsonObject.getString(StringTableDecoder.decodeString(8008));
                StringTableDecoder.decodeString(8009);
                String txtTimeSpan;

                if (StringTableDecoder.decodeString(8010).equals(dateType2)) {
                    txtTimeSpan = StringTableDecoder.decodeString(8011);
                    tv.setText(txtTimeSpan);
                } else if (StringTableDecoder.decodeString(8012).equals(dateType2)) {
                    Date date = inputFormatter.parse(jsonObject.getString(StringTableDecoder.decodeString(8013)));
                    outputFormatter = new SimpleDateFormat(StringTableDecoder.decodeString(8014), new Locale(StringTableDecoder.decodeString(8015)));
                    txtTimeSpan = StringTableDecoder.decodeString(8016) + outputFormatter.format(date);

                    tv.setText(txtTimeSpan);
                } else if (StringTableDecoder.decodeString(8017).equals(dateType2)) {
                    String timeFrame = jsonObject.getString(StringTableDecoder.decodeString(8018));
                    String timeSpan = jsonObject.getString(StringTableDecoder.decodeString(8019));
                    Date date = inputFormatter.parse(jsonObject.getString(StringTableDecoder.decodeString(8020)));
                    outputFormatter = new SimpleDateFormat(StringTableDecoder.decodeString(8021), new Locale(StringTableDecoder.decodeString(8022)));
                    String formattedDate = outputFormatter.format(date);

                    if (StringTableDecoder.decodeString(8023).equals(timeFrame)) {
                        txtTimeSpan = StringTableDecoder.decodeString(8024) + timeSpan + StringTableDecoder.decodeString(8025) + formattedDate;
                        tv.setText(txtTimeSpan);
                    } else if (StringTableDecoder.decodeString(8026).equals(timeFrame)) {
                        // An eight-entry table indexed by timeSpan parsed as an integer: for
                        // example "3" selects md[3], the fourth entry. A value outside 0..7 or a
                        // non-number throws and is caught below.
                        String[] md = {StringTableDecoder.decodeString(8027), StringTableDecoder.decodeString(8028), StringTableDecoder.decodeString(8029), StringTableDecoder.decodeString(8030),
                                StringTableDecoder.decodeString(8031), StringTableDecoder.decodeString(8032), StringTableDecoder.decodeString(8033), StringTableDecoder.decodeString(8034)};
                        txtTimeSpan = StringTableDecoder.decodeString(8035) + md[Integer.valueOf(timeSpan)] + StringTableDecoder.decodeString(8036) + formattedDate;
                        tv.setText(txtTimeSpan);
                    } else if (StringTableDecoder.decodeString(8037).equals(timeFrame)) {
                        txtTimeSpan = StringTableDecoder.decodeString(8038) + timeSpan + StringTableDecoder.decodeString(8039) + formattedDate;
                        tv.setText(txtTimeSpan);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The countdown starts only after all setup, and only if the key was found before any
        // exception in the block.
        if (this.useCountdown) {
            this.countdownText.setText(StringTableDecoder.decodeString(8040));
            startCountdown();
        }

    } // end onCreate

    @Override
    protected void onDestroy() {
        // The timer is null when countdown mode never started; cancelling it stops further ticks
        // after the activity is gone.
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }
}
