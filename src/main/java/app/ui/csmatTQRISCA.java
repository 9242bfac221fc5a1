/*
 * Shows details passed in as a JSON extra, lists its item pairs as rows, and submits the JSON to
 * the server. When the JSON carries a certain key, requiresConfirm also asks for an amount, shows
 * inquiry controls and runs a Timer that ticks once per second. onClick sets action before each
 * request, and onResult reads it to tell an inquiry response from a submit response. The timer is
 * shared by startCountdown, onResult and onDestroy. A good submit response opens csmatTRA, and its
 * RESULT_OK is relayed upward by onActivityResult.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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

public class csmatTQRISCA extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    /**
     * Set by onClick just before each request, so onResult can tell which request a response
     * belongs to.
     */
    private String action;
    Button inquiry;
    protected String txId;
    String dataJson;
    TextView serialNumber;
    ProgressBar progressBar;

    /**
     * Inquiry attempts left. Three clicks take it to 2, 1 and 0, and the fourth click shows a
     * notice instead of sending.
     */
    private int iterasi = 3;

    protected List<StringPair2> items;
    protected EditText nama;
    protected static EditText hamount;
    public static boolean paymentShown;
    protected LinearLayout rootLayout;
    long elapsed;
    Timer timer;
    /**
     * Gates the inquiry button: onClick ignores that button while polling is false. onResult sets
     * it false and enablePolling sets it true.
     */
    boolean polling;

    /**
     * Turns a JSON array of objects into StringPair2 entries, two string fields each. A parse
     * error is printed and the entries read so far are returned, so the list is never null but may
     * be partial or empty.
     */
    private static List<StringPair2> parseItems(String rawItems) {
        List<StringPair2> result = new ArrayList<StringPair2>();
        try {
            JSONArray jsonArr = new JSONArray(rawItems);
            for(int i=0; i<jsonArr.length(); i++) {
                result.add(new StringPair2(
                        jsonArr.getJSONObject(i).getString(io.codec.StringTableDecoder.decodeString(9073)),
                        jsonArr.getJSONObject(i).getString(io.codec.StringTableDecoder.decodeString(9074))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Set in onCreate when dataJson has a certain key. It turns on the amount check, the amount in
     * the submit URL, the inquiry controls and the countdown.
     */
    private boolean requiresConfirm = false;

    // Used by the countdown task to update the screen on the UI thread
    static void postCountdown(csmatTQRISCA activity, int seconds, boolean finished) {
        activity.runOnUiThread(new TqriscaCountdownUpdater(activity, finished, seconds));
    }

    /**
     * Always returns true; its effect is to let inquiry clicks through again.
     */
    static boolean enablePolling(csmatTQRISCA activity) {
        activity.polling = true;
        return true;
    }

    /**
     * First tick after 1000 ms, then every 1000 ms; fixed-rate scheduling runs late ticks back to
     * back to catch up. Each call cancels the running Timer and creates a new one.
     */
    public final void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TqriscaCountdownTask task = new TqriscaCountdownTask(csmatTQRISCA.this);
        timer.scheduleAtFixedRate(task, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further countdown ticks once the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        // hamount is static and shared by all instances, so it is cleared only when it still
        // belongs to the activity being destroyed; a newer instance keeps its field.
        if (hamount != null && hamount.getContext() == this) {
            hamount = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResult(Object... params) {
        String TAG = io.codec.StringTableDecoder.decodeString(9098);
        String hasil = (String) params[0];
        // The amount field is reset to a fixed text on every response, before the response is
        // checked.
        this.hamount.setText(io.codec.StringTableDecoder.decodeString(9099));

        // If action holds this value, a good response restarts the countdown. Otherwise a good
        // response opens csmatTRA with the response and a true flag.
        if(io.codec.StringTableDecoder.decodeString(9100).equals(action)) {
            if (AppUtils2.handleResponseAlt(hasil, this)) {
                // Stopping the timer and clearing polling blocks inquiry clicks until polling is
                // enabled again. elapsed is reset to 0 before the new countdown starts.
                timer.cancel();
                timer.purge();
                polling=false;

                // On restart, the inquiry button gets the hw drawable and the fm text color.
                inquiry.setBackground(getResources().getDrawable(R.drawable.hw));
                inquiry.setTextColor(getResources().getColor(R.color.fm));
                elapsed=0;
                startCountdown();

            }
        } else {
            if (AppUtils2.handleResponse(hasil, this)) {
                Intent show_screen = new Intent(this, csmatTRA.class);
                show_screen.putExtra(io.codec.StringTableDecoder.decodeString(9101), hasil);
                show_screen.putExtra(io.codec.StringTableDecoder.decodeString(9102), true);
                // Request code 1 lets onActivityResult relay csmatTRA's outcome.
                startActivityForResult(show_screen, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same relay as in csmatTMIA: a RESULT_OK reply for code 1 carrying either marker extra
        // makes this screen return RESULT_OK with a fixed extra and finish. Any other reply leaves
        // it open.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 1) {
                if (data != null && data.getExtras() != null) {
                    if (data.getExtras().getString(io.codec.StringTableDecoder.decodeString(9103)) != null) {
                        Intent result = new Intent();
                        result.putExtra(io.codec.StringTableDecoder.decodeString(9104), io.codec.StringTableDecoder.decodeString(9105));
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    } else if (data.getExtras().getString(io.codec.StringTableDecoder.decodeString(9106)) != null) {
                        Intent result = new Intent();
                        result.putExtra(io.codec.StringTableDecoder.decodeString(9107), io.codec.StringTableDecoder.decodeString(9108));
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // The inquiry button only responds while polling is true.
        if (v.getId() == R.id.u4 && polling) {
            if(iterasi != 0) {
                iterasi--;
                action = io.codec.StringTableDecoder.decodeString(9077);
                String device_id =  AppUtils2.deviceId(csmatTQRISCA.this);

                // The inquiry URL carries the device id plus the timestamp and language from
                // SessionManager, not the sessionId used by submit.
                String url= new ServerConfig().apiHost
                        + io.codec.StringTableDecoder.decodeString(9078)
                        + device_id + io.codec.StringTableDecoder.decodeString(9079) + SessionManager.getInstance().getTimestamp()
                        + io.codec.StringTableDecoder.decodeString(9080) + SessionManager.getInstance().getLanguage();

                RequestTask task = new RequestTask(this, this);
                task.execute(url, 0);
            } else {
                final NoticeDialog error = new NoticeDialog(csmatTQRISCA.this);
                error.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                error.show();
                error.titleText.setText(io.codec.StringTableDecoder.decodeString(9075));
                error.messageText.setText(io.codec.StringTableDecoder.decodeString(9076));
            }
        } else if (v.getId() == R.id.u0) {
            action = io.codec.StringTableDecoder.decodeString(9081);

            // The amount is required only when requiresConfirm is set; otherwise an empty amount
            // is allowed.
            if(!InputValidator.isValid(hamount.getText().toString()) && requiresConfirm) {
                final NoticeDialog error = new NoticeDialog(csmatTQRISCA.this);
                error.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                error.show();
                error.titleText.setText(io.codec.StringTableDecoder.decodeString(9082));
                error.messageText.setText(io.codec.StringTableDecoder.decodeString(9083));
                return;
            }

            String device_id =  AppUtils2.deviceId(csmatTQRISCA.this);
            JSONObject data = null;
            try {
                // dataJson is parsed again on each click, so the key removed below disappears only
                // from this copy and the stored string stays whole.
                data = new JSONObject(dataJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "";
            try {
                data.remove(io.codec.StringTableDecoder.decodeString(9084));
                // With requiresConfirm, the trimmed amount goes into the URL before the encoded
                // JSON; without it, only the encoded JSON follows the session values.
                if(requiresConfirm) {
                    url = new ServerConfig().apiHost
                            + io.codec.StringTableDecoder.decodeString(9085)
                            + io.codec.StringTableDecoder.decodeString(9086)
                            + String.valueOf(timeoutMinutes) + io.codec.StringTableDecoder.decodeString(9087) + device_id
                            + io.codec.StringTableDecoder.decodeString(9088) + sessionId + io.codec.StringTableDecoder.decodeString(9089)
                            + hamount.getText().toString().trim()
                            + io.codec.StringTableDecoder.decodeString(9090);
                    url = url + URLEncoder.encode(data.toString(), io.codec.StringTableDecoder.decodeString(9091));
                } else{
                    url = new ServerConfig().apiHost
                            + io.codec.StringTableDecoder.decodeString(9092)
                            + io.codec.StringTableDecoder.decodeString(9093)
                            + String.valueOf(timeoutMinutes) + io.codec.StringTableDecoder.decodeString(9094) + device_id
                            + io.codec.StringTableDecoder.decodeString(9095) + sessionId + io.codec.StringTableDecoder.decodeString(9096);
                    url = url + URLEncoder.encode(data.toString(), io.codec.StringTableDecoder.decodeString(9097));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The response arrives in onResult. If handleResponse rejects it, the screen stays as
            // it is.
            RequestTask task = new RequestTask(this, this);
            task.execute(url, 0);

        } else if (v.getId() == R.id.b5 || v.getId() == R.id.dn) {
            // Both b5 and dn act as back.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout=(LinearLayout) getLayoutInflater().inflate(R.layout.a4, null);
        setContentView(rootLayout);

        hamount = (EditText) findViewById(R.id.u5);

        // The extras must exist and hold the JSON, since getExtras is not null-checked here.
        dataJson = getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(9064));

        LinearLayout a_pref = (LinearLayout) findViewById(R.id.oe);
        LinearLayout a_nama = (LinearLayout) findViewById(R.id.of);

        try {
            JSONObject data = new JSONObject(dataJson);

            String a_prefnama=io.codec.StringTableDecoder.decodeString(9065);
            // getString throws when a key is missing. Any JSON error skips the rest of this block,
            // including the item rows and the button listeners set below.
            txId = data.getString(io.codec.StringTableDecoder.decodeString(9066));

            String item_detail = data.getString(io.codec.StringTableDecoder.decodeString(9067));

            if (data.has(io.codec.StringTableDecoder.decodeString(9068)))
                requiresConfirm = true;

            if (item_detail != null) {
                // Each pair becomes a horizontal row, a WRAP_CONTENT label and a MATCH_PARENT
                // value with 20 px margins each, followed by a 1 px divider. All rows sit in one
                // vertical container added to pf.
                items = parseItems(item_detail);

                LinearLayout a_pdt = (LinearLayout) findViewById(R.id.pf);

                LinearLayout a_pdt2 = new LinearLayout(this);
                a_pdt2.setOrientation(LinearLayout.VERTICAL);
                a_pdt2.setBackgroundResource(R.color.fl);
                ViewGroup.LayoutParams lparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                a_pdt2.setLayoutParams(lparam);

                for (StringPair2 pair : items) {

                    LinearLayout a_pdt3 = new LinearLayout(this);
                    a_pdt3.setOrientation(LinearLayout.HORIZONTAL);
                    a_pdt3.setBackgroundResource(R.color.fl);
                    ViewGroup.LayoutParams lparam3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    a_pdt3.setLayoutParams(lparam3);

                    LinearLayout.LayoutParams rowparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView ffield = (TextView) getLayoutInflater().inflate(R.layout.h2, null);
                    ffield.setText(pair.getFirst());
                    rowparam.setMargins(20, 20, 20, 20);
                    ffield.setLayoutParams(rowparam);

                    TextView sfield = (TextView) getLayoutInflater().inflate(R.layout.h4, null);
                    sfield.setText(pair.getSecond());
                    LinearLayout.LayoutParams rowparam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowparam2.setMargins(20, 20, 20, 20);
                    sfield.setLayoutParams(rowparam2);

                    a_pdt3.addView(ffield);
                    a_pdt3.addView(sfield);

                    a_pdt2.addView(a_pdt3);

                    View line = new View(this);
                    line.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    line.setBackgroundResource(R.drawable.db);
                    a_pdt2.addView(line);
                }

                a_pdt.addView(a_pdt2);
            }

            Button submit = (Button) findViewById(R.id.u0);
            submit.setOnClickListener(this);

            Button print = (Button) findViewById(R.id.b5);
            print.setOnClickListener(this);

            Button fin = (Button) findViewById(R.id.dn);
            fin.setOnClickListener(this);

            TextView a_pttltq = (TextView) findViewById(R.id.j7);
            a_pttltq.setText(getResources().getString(R.string.j0));

            nama = (EditText) findViewById(R.id.vg);

            inquiry = (Button) findViewById(R.id.u4);
            inquiry.setOnClickListener(this);

            // Shows the a_pref and a_nama sections, the inquiry button and the serial number text,
            // finds the progress bar, then starts the countdown.
            if (requiresConfirm) {
                a_pref.setVisibility(View.VISIBLE);
                a_nama.setVisibility(View.VISIBLE);
                inquiry.setVisibility(View.VISIBLE);
                serialNumber = (TextView) findViewById(R.id.ez);
                serialNumber.setText(io.codec.StringTableDecoder.decodeString(9069));
                progressBar = (ProgressBar) findViewById(R.id.w5);
                startCountdown();

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Repeats that setup after the try. startCountdown cancels the timer started inside the
        // try, so one countdown stays scheduled; paymentShown is then set and logged.
        if(requiresConfirm) {
            a_pref.setVisibility(View.VISIBLE);
            a_nama.setVisibility(View.VISIBLE);
            inquiry.setVisibility(View.VISIBLE);
            serialNumber = (TextView) findViewById(R.id.ez);
            serialNumber.setText(io.codec.StringTableDecoder.decodeString(9070));
            progressBar = (ProgressBar) findViewById(R.id.w5);
            startCountdown();
            paymentShown = true;
            Log.i(io.codec.StringTableDecoder.decodeString(9071), io.codec.StringTableDecoder.decodeString(9072)+paymentShown);
        }


    }
}
