/*
 * Builds a confirmation screen from a JSON string in the starting intent: a payload kept for the
 * request and a list of pairs drawn as rows. The execute button sends the payload and session
 * values through RequestTask, and onResult opens csmatTRA for an accepted reply; onActivityResult
 * passes its outcome back to this screen's caller. Secure mode, set by a positive accountCount or
 * by a key in the payload, adds a code input, a Timer countdown and a resend button that works
 * only while canSubmit is set, for three requests. pendingAction links each reply to its request.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InquiryActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    /**
     * Static, so it is shared by every instance and outlives this screen; onCreate sets it true
     * whenever secure mode is on.
     */
    public static boolean paymentDone;
    /**
     * Static like paymentDone; any value above zero puts the next screen created into secure mode.
     */
    public static int accountCount;
    protected LinearLayout rootLayout;
    protected EditText memoInput;
    public TextView statusText;
    protected EditText inputField;

    Button submitButton;
    /**
     * Gates the resend button: set only by updateSubmitState and cleared after an accepted resend
     * reply.
     */
    boolean canSubmit;
    TextView timerText;
    ProgressBar progressBar;

    Timer ticker;
    /**
     * Reset to 0 before each restarted countdown.
     */
    long lastTick;

    /**
     * Set to a string-table value before each request so that onResult can tell a resend reply
     * from an execute reply.
     */
    private String pendingAction;
    private String accountNo;
    private String refNumber;

    /**
     * Enables the code input, the resend button and the countdown
     **/
    private boolean secureMode = false;
    protected String payload;
    protected List<StringPair2> items;
    private String title;
    // attempt counter
    private int remainingAttempts = 3;

    /**
     * Reads each array element as an object with two string fields and turns it into a
     * StringPair2. A JSONException stops at the bad element and returns the pairs read so far, so
     * the result is never null and is empty when the array itself cannot be parsed.
     */
    private static List<StringPair2> parseItems(String json) {
        List<StringPair2> result = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                result.add(new StringPair2(arr.getJSONObject(i).getString(io.codec.StringTableDecoder.decodeString(1041)), arr.getJSONObject(i).getString(io.codec.StringTableDecoder.decodeString(1042))));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * An empty hook, called first when the request JSON is built, so a subclass can add fields;
     * the payload is put after it and overwrites any field with the same key.
     */
    protected void appendExtras(JSONObject extras) {

    }

    /**
     * Each call cancels the running Timer and creates a new one ticking every second after a
     * one-second delay.
     */
    public final void startCountdown() {
        if (ticker != null) {
            ticker.cancel();
        }
        CountdownTask timeout = new CountdownTask(this);
        ticker = new Timer();
        // Timer runs CountdownTask on its own background thread, first after one second and then
        // once a second; views must not be touched from that thread, which is why updateTimer
        // hands its work to the UI thread.
        ticker.scheduleAtFixedRate(timeout, 1000, 1000);
    }

    /**
     * Posts a CountdownTickRunnable with the elapsed count and the finished flag to the UI thread,
     * so it can be called from the Timer thread.
     */
    static void updateTimer(InquiryActivity activity, int elapsed, boolean finished) {
        activity.runOnUiThread(new CountdownTickRunnable(activity, finished, elapsed));
    }

    static void updateSubmitState(InquiryActivity activity) {
        activity.canSubmit = true;
    }

    /**
     * title is read once in onCreate, so this only shows if it is called before that point, for
     * example in a subclass onCreate before it calls super.onCreate.
     */
    public final void setPageTitle(String pageTitle) {
        this.title = pageTitle;
    }

    @Override
    public void onResult(Object... extra) {
        // The first argument is taken as the response string; a call with no arguments or with a
        // first value that is not a String throws here.
        String res = (String) extra[0];
        inputField.setText(io.codec.StringTableDecoder.decodeString(1064));
        // pendingAction, set by the last click, decides the branch. One value restarts the
        // countdown, and any other sends a handled response on to csmatTRA.
        if (io.codec.StringTableDecoder.decodeString(1065).equals(pendingAction)) {
            // An accepted resend reply stops the ticker, disables and restyles the button, and
            // starts a fresh countdown, which must set canSubmit again before the next resend.
            if (AppUtils2.handleResponseAlt(res, this)) {
                ticker.cancel();
                ticker.purge();
                canSubmit = false;
                submitButton.setBackground(getResources().getDrawable(R.drawable.hw));
                submitButton.setTextColor(getResources().getColor(R.color.fm));
                lastTick = 0;
                startCountdown();
            }
        } else if (AppUtils2.handleResponse(res, this)) {
            // Request code 1 is the one onActivityResult checks, so the two must stay equal.
            Intent intent = new Intent(this, csmatTRA.class);
            // pass the server response
            intent.putExtra(io.codec.StringTableDecoder.decodeString(1066), res);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Used in the secure-mode request URL in place of refNumber.
     */
    public final void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * Used in the execute URL when secure mode is off.
     */
    public final void setRefNumber(String ref) {
        this.refNumber = ref;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from csmatTRA is handled. If neither of the two extras is
        // present, this screen stays open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Each branch puts a fixed key and value from the string table into a new result
            // Intent and finishes with RESULT_OK, so the extra that csmatTRA returned decides what
            // this screen's caller receives.
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getString(io.codec.StringTableDecoder.decodeString(1067)) != null) {
                    Intent stat = new Intent();
                    stat.putExtra(io.codec.StringTableDecoder.decodeString(1068), io.codec.StringTableDecoder.decodeString(1069));
                    this.setResult(RESULT_OK, stat);
                    this.finish();
                } else if (data.getExtras().getString(io.codec.StringTableDecoder.decodeString(1070)) != null) {
                    Intent stat = new Intent();
                    stat.putExtra(io.codec.StringTableDecoder.decodeString(1071), io.codec.StringTableDecoder.decodeString(1072));
                    setResult(RESULT_OK, stat);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // canSubmit must be true as well, so clicks on this button before it is enabled fall
        // through to the other branches, none of which match its id.
        if (v.getId() == R.id.u4 && canSubmit) {
            if (remainingAttempts == 0) {
                NoticeDialog err = new NoticeDialog(this);
                err.getWindow()
                        .setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                err.show();
                err.titleText.setText(io.codec.StringTableDecoder.decodeString(1043));
                err.messageText.setText(io.codec.StringTableDecoder.decodeString(1044));
                return;
            }
            remainingAttempts--;
            pendingAction = io.codec.StringTableDecoder.decodeString(1045);
            String device = AppUtils2.deviceId(this);
            StringBuilder b = new StringBuilder(new ServerConfig().apiHost);
            // The resend URL carries the device id, the session timestamp and the language from
            // SessionManager, with fixed string-table separators between them.
            b.append(io.codec.StringTableDecoder.decodeString(1046)).append(device).append(io.codec.StringTableDecoder.decodeString(1047)).append(SessionManager.getInstance().getTimestamp()).append(io.codec.StringTableDecoder.decodeString(1048)).append(SessionManager.getInstance().getLanguage());
            new RequestTask(this, this).execute(b.toString(), 0);
        } else if (v.getId() == R.id.u0) {
            pendingAction = io.codec.StringTableDecoder.decodeString(1049);
            // The input is checked only in secure mode; otherwise the code field is left out of
            // the URL.
            if (!InputValidator.isValid(inputField.getText().toString()) && secureMode) {
                NoticeDialog err = new NoticeDialog(this);
                err.getWindow()
                        .setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                err.show();
                err.titleText.setText(io.codec.StringTableDecoder.decodeString(1050));
                err.messageText.setText(io.codec.StringTableDecoder.decodeString(1051));
                return;
            }
            String device = AppUtils2.deviceId(this);
            JSONObject datas = new JSONObject();
            StringBuilder b = new StringBuilder();
            try {
                appendExtras(datas);
                datas.put(io.codec.StringTableDecoder.decodeString(1052), payload);
                // Both URLs start at apiHost and share timeoutMinutes, device and sessionId.
                // Secure mode uses accountNo and adds the trimmed code, while the other mode uses
                // refNumber. The JSON goes last, URL-encoded with a charset named in the string
                // table.
                if (secureMode) {
                    b.append(new ServerConfig().apiHost);
                    b.append(accountNo);
                    b.append(io.codec.StringTableDecoder.decodeString(1053));
                    b.append(timeoutMinutes);
                    b.append(io.codec.StringTableDecoder.decodeString(1054));
                    b.append(device);
                    b.append(io.codec.StringTableDecoder.decodeString(1055));
                    b.append(sessionId);
                    b.append(io.codec.StringTableDecoder.decodeString(1056));
                    b.append(inputField.getText().toString().trim());
                    b.append(io.codec.StringTableDecoder.decodeString(1057));
                    b.append(URLEncoder.encode(datas.toString(), io.codec.StringTableDecoder.decodeString(1058)));
                } else {
                    b.append(new ServerConfig().apiHost);
                    b.append(refNumber);
                    b.append(io.codec.StringTableDecoder.decodeString(1059));
                    b.append(timeoutMinutes);
                    b.append(io.codec.StringTableDecoder.decodeString(1060));
                    b.append(device);
                    b.append(io.codec.StringTableDecoder.decodeString(1061));
                    b.append(sessionId);
                    b.append(io.codec.StringTableDecoder.decodeString(1062));
                    b.append(URLEncoder.encode(datas.toString(), io.codec.StringTableDecoder.decodeString(1063)));
                }
            } catch (JSONException unused) {
                unused.printStackTrace();
            } catch (UnsupportedEncodingException unused) {
                unused.printStackTrace();
            }
            new RequestTask(this, this).execute(b.toString(), 0);
        } else if ((v.getId() == R.id.b5) || (v.getId() == R.id.dn)) {
            // Both the cancel and back buttons act as the system back action.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.a4, null);
        setContentView(rootLayout);
        inputField = findViewById(R.id.u5);
        // If the starting intent has no extras, this line throws; the JSON is expected under a
        // string-table key.
        String data = getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(1031));
        LinearLayout layedA = findViewById(R.id.oe);
        LinearLayout layedB = findViewById(R.id.of);
        String itemsJson;
        // Secure mode has two triggers: a positive static accountCount here, or the payload JSON
        // containing a string-table key below.
        if (InquiryActivity.accountCount > 0) {
            secureMode = true;
        }
        try {
            JSONObject obj = new JSONObject(data);
            payload = obj.getString(io.codec.StringTableDecoder.decodeString(1032));
            itemsJson = obj.getString(io.codec.StringTableDecoder.decodeString(1033));
            if (new JSONObject(payload).has(io.codec.StringTableDecoder.decodeString(1034)))
                secureMode = true;

            if (itemsJson != null) {
                items = parseItems(itemsJson);
                LinearLayout itemLayout = findViewById(R.id.pf);
                LinearLayout parentItemLayout = new LinearLayout(this);
                parentItemLayout.setOrientation(LinearLayout.VERTICAL);
                parentItemLayout.setBackgroundResource(R.color.fl);
                parentItemLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Items whose first value matches a string-table entry become centred section rows
                // with no divider. Every other pair becomes a label/value row with 20-pixel
                // margins, followed by a 1-pixel divider View.
                for (StringPair2 item : items) {
                    View content;
                    if (io.codec.StringTableDecoder.decodeString(1035).equals(item.getFirst())) {
                        content = new LinearLayout(this);
                        ((LinearLayout) content)
                                .setOrientation(LinearLayout.HORIZONTAL);
                        ((LinearLayout) content).setGravity(Gravity.CENTER);
                        content.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                        TextView sectionText = (TextView) getLayoutInflater()
                                .inflate(R.layout.h3, null);
                        sectionText.setText(item.getSecond().trim());
                        // Bold only when the first value also equals a second string-table entry.
                        if (io.codec.StringTableDecoder.decodeString(1036).equals(item.getFirst())) {
                            sectionText.setTypeface(null, Typeface.BOLD);
                        }
                        ((LinearLayout) content).addView(sectionText);
                    } else {
                        content = new LinearLayout(this);
                        ((LinearLayout) content)
                                .setOrientation(LinearLayout.HORIZONTAL);
                        content.setBackgroundResource(R.color.fl);
                        content.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                        LinearLayout.LayoutParams inflacc = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        TextView labelText = (TextView) getLayoutInflater()
                                .inflate(R.layout.h2, null);
                        labelText.setText(item.getFirst());
                        inflacc.setMargins(20, 20, 20, 20);
                        labelText.setLayoutParams(inflacc);

                        inflacc = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        TextView valueText = (TextView) getLayoutInflater()
                                .inflate(R.layout.h4, null);
                        valueText.setText(item.getSecond());
                        inflacc.setMargins(20, 20, 20, 20);
                        valueText.setLayoutParams(inflacc);

                        ((LinearLayout) content).addView(labelText);
                        ((LinearLayout) content).addView(valueText);

                        // The row is added here, then content is replaced by the divider, so the
                        // shared addView after the branch puts the divider beneath it.
                        parentItemLayout.addView(content);
                        content = new View(this);
                        content.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        content.setBackgroundResource(R.drawable.db);
                    }
                    parentItemLayout.addView(content);
                }
                itemLayout.addView(parentItemLayout);
            }

            Button executeBtn = findViewById(R.id.u0);
            executeBtn.setOnClickListener(this);
            Button cancelBtn = findViewById(R.id.b5);
            cancelBtn.setOnClickListener(this);
            Button backBtn = findViewById(R.id.dn);
            backBtn.setOnClickListener(this);
            TextView pageTitleText = findViewById(R.id.j7);
            // title is null unless setPageTitle ran before this point.
            pageTitleText.setText(title);
            statusText = findViewById(R.id.md);
            memoInput = findViewById(R.id.vg);
            submitButton = findViewById(R.id.u4);
            submitButton.setOnClickListener(this);

            // Shows the code and countdown views only when accountCount or the payload check above
            // turned secure mode on.
            if (secureMode) {
                layedA.setVisibility(View.VISIBLE);
                layedB.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                timerText = findViewById(R.id.ez);
                timerText.setText(io.codec.StringTableDecoder.decodeString(1037));
                progressBar = findViewById(R.id.w5);
                startCountdown();
            }

        } catch (JSONException err2) {
            // A JSONException skips the rest of the try, including the row building and button
            // wiring that follow the read that failed.
            err2.printStackTrace();
        }

        // Runs whether or not parsing succeeded. startCountdown cancels any Timer started inside
        // the try, so only one ticker keeps running, and the timer text ends up with this block's
        // string.
        if (secureMode) {
            layedA.setVisibility(View.VISIBLE);
            layedB.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            timerText = findViewById(R.id.ez);
            timerText.setText(io.codec.StringTableDecoder.decodeString(1038));
            progressBar = findViewById(R.id.w5);
            startCountdown();
            this.paymentDone = true;
            Log.i(io.codec.StringTableDecoder.decodeString(1039), io.codec.StringTableDecoder.decodeString(1040) + paymentDone);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops its thread from ticking after the activity is gone.
        if (ticker != null) {
            ticker.cancel();
        }
        super.onDestroy();
    }
}
