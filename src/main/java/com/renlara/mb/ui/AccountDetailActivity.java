/*
 * Shows the details of one account, read from a JSON string in the launching intent, and turns
 * taps on its rows into either server requests or the next screen. Four rows record a type in
 * actionType and send a request through RequestTask. onResult then reads that field to choose the
 * next screen and what to attach to it. Two other rows open AccountActionActivity directly with a
 * boolean flag. Every screen opened here uses request code 1, and onActivityResult passes one of
 * two fixed results back to this screen's caller and closes it.
 */
package com.renlara.mb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.Callback;
import app.ui.IdleTimeoutActivity;
import app.ui.RequestTask;
import app.ui.SessionManager;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.Constants;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDetailActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    /**
     * Written by onClick just before each request is sent and read back in onResult. It stays null
     * until a request row is tapped, and each later tap overwrites it.
     */
    private String actionType;
    private TextView btnAkomodasi;
    private TextView btnAtm;
    private TextView btnBlokir;
    private TextView btnLinked;
    private TextView btnPersonal;
    private TextView btnTutup;
    /**
     * The launching intent's extras, captured in onCreate.
     */
    Bundle extras;
    private TextView tvJudul;

    @Override
    public final void onResult(Object... params) {
        // The first callback argument is taken as the response text; any argument that is not a
        // String makes this cast throw ClassCastException.
        String result = (String) params[0];
        System.out.println(StringTableDecoder.decodeString(3452) + result);
        // A next screen opens only when handleResponseAlt returns true for the response; otherwise
        // onResult ends without navigating.
        if (AppUtils2.handleResponseAlt(result, this)) {
            Intent intent;
            // The constant is the receiver here, so a null actionType just fails this test. The
            // next test calls equals on the field itself, so actionType must be non-null by then.
            if (StringTableDecoder.decodeString(3453).equals(this.actionType)) {
                System.out.println(StringTableDecoder.decodeString(3454) + result);
                // This type hands the raw response to the list screen, which builds its rows from
                // a JSON array read out of its own launching intent.
                intent = new Intent(this, ItemListActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(3455), result);
            } else if (this.actionType.equals(StringTableDecoder.decodeString(3456))) {
                // This type opens ResultPageActivity without attaching the response.
                intent = new Intent(this, ResultPageActivity.class);
            } else {
                // Every other type goes to ResultDetailActivity. The three known types each add
                // the response plus a true flag under their own keys, and an unmatched type opens
                // the screen with no extras.
                intent = new Intent(this, ResultDetailActivity.class);
                if (StringTableDecoder.decodeString(3457).equals(this.actionType)) {
                    intent.putExtra(StringTableDecoder.decodeString(3458), result);
                    intent.putExtra(StringTableDecoder.decodeString(3459), true);
                } else if (StringTableDecoder.decodeString(3460).equals(this.actionType)) {
                    intent.putExtra(StringTableDecoder.decodeString(3461), result);
                    intent.putExtra(StringTableDecoder.decodeString(3462), true);
                } else if (StringTableDecoder.decodeString(3463).equals(this.actionType)) {
                    intent.putExtra(StringTableDecoder.decodeString(3464), result);
                    intent.putExtra(StringTableDecoder.decodeString(3465), true);
                }
            }
            // Request code 1 is the only code onActivityResult accepts, which routes the opened
            // screen's result back there.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and every action row is wired to onClick before any text is filled in
        // from the intent.
        setContentView(R.layout.g5);
        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(3418));
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        this.btnPersonal = (TextView) findViewById(R.id.lm);
        this.btnPersonal.setOnClickListener(this);
        this.btnBlokir = (TextView) findViewById(R.id.ln);
        this.btnBlokir.setOnClickListener(this);
        this.btnAtm = (TextView) findViewById(R.id.j9);
        this.btnAtm.setOnClickListener(this);
        this.btnTutup = (TextView) findViewById(R.id.a55);
        this.btnTutup.setOnClickListener(this);
        this.btnLinked = (TextView) findViewById(R.id.b2);
        this.btnLinked.setOnClickListener(this);
        this.btnAkomodasi = (TextView) findViewById(R.id.wy);
        this.btnAkomodasi.setOnClickListener(this);
        this.tvJudul = (TextView) findViewById(R.id.vl);
        this.extras = getIntent().getExtras();
        try {
            // Only JSONException is caught. A missing extras bundle or key, or a numeric field
            // that does not parse, ends onCreate with an uncaught exception.
            JSONObject mainObject = new JSONObject(this.extras.getString(StringTableDecoder.decodeString(3419)));
            this.tvJudul.setText(mainObject.getString(StringTableDecoder.decodeString(3420)) + StringTableDecoder.decodeString(3421) + getResources().getString(R.string.nd));
            // The date field is split on a decoded separator; part 1 is read as a month number and
            // part 2 is shown after the month name. A value with fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] dateTimeArray = mainObject.getString(StringTableDecoder.decodeString(3422)).split(StringTableDecoder.decodeString(3423));
            ((TextView) findViewById(R.id.a2p)).setText(StringTableDecoder.decodeString(3424) + Constants.MONTH_NAMES[Integer.valueOf(dateTimeArray[1]).intValue() - 1] + StringTableDecoder.decodeString(3425) + dateTimeArray[2]);
            // Both fields are parsed and summed before display, so "2" and "5" show as 7. The
            // inner parentheses make + add the numbers instead of concatenating them as strings.
            this.btnPersonal.setText(StringTableDecoder.decodeString(3428) + (Integer.valueOf(mainObject.getString(StringTableDecoder.decodeString(3426))).intValue() + Integer.valueOf(mainObject.getString(StringTableDecoder.decodeString(3427))).intValue()));
            this.btnBlokir.setText(StringTableDecoder.decodeString(3429) + mainObject.getString(StringTableDecoder.decodeString(3430)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from request code 1 is handled. The two extras are checked in order,
        // and the first one present decides which fixed extra goes back to this screen's caller.
        // If neither is present, this screen stays open and sets no result.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(3468)) != null) {
                Intent i = new Intent();
                i.putExtra(StringTableDecoder.decodeString(3469), StringTableDecoder.decodeString(3470));
                setResult(RESULT_OK, i);
                finish();
            } else if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(3471)) != null) {
                Intent x = new Intent();
                x.putExtra(StringTableDecoder.decodeString(3472), StringTableDecoder.decodeString(3473));
                setResult(RESULT_OK, x);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.s, R.anim.t);
        // Back always reports RESULT_OK with a fixed extra. It also sets the logged-in flag on the
        // SessionManager singleton to true before the activity finishes.
        Intent i = new Intent();
        i.putExtra(StringTableDecoder.decodeString(3466), StringTableDecoder.decodeString(3467));
        SessionManager.getInstance().setLoggedIn(true);
        setResult(RESULT_OK, i);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Header button b5 goes through onBackPressed, so it returns the same result as the system
        // Back key.
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.a55 || v.getId() == R.id.b2) {
            Intent tutupintent = new Intent(this, AccountActionActivity.class);
            // Both rows share AccountActionActivity; only the key of the true boolean extra
            // differs, chosen by which row was tapped.
            tutupintent.putExtra(StringTableDecoder.decodeString(v.getId() == R.id.a55 ? 3436 : 3437), true);
            startActivityForResult(tutupintent, 1);
        } else if (v.getId() == R.id.lm) {
            this.actionType = StringTableDecoder.decodeString(3438);
            // Each request URL is the API host followed by decoded path pieces that join the
            // timeout minutes, session id, device id and session key. An Integer 0 is passed as
            // the task's second argument.
            new RequestTask(this, this).execute(new Object[]{new ServerConfig().apiHost + StringTableDecoder.decodeString(3439) + String.valueOf(timeoutMinutes) + StringTableDecoder.decodeString(3440) + sessionId + StringTableDecoder.decodeString(3441) + AppUtils2.deviceId(this) + StringTableDecoder.decodeString(3442) + sessionKey, Integer.valueOf(0)});
        } else if (v.getId() == R.id.ln) {
            this.actionType = StringTableDecoder.decodeString(3443);
            new RequestTask(this, this).execute(new Object[]{new ServerConfig().apiHost + StringTableDecoder.decodeString(3444) + String.valueOf(timeoutMinutes) + StringTableDecoder.decodeString(3445) + sessionId + StringTableDecoder.decodeString(3446) + AppUtils2.deviceId(this) + StringTableDecoder.decodeString(3447) + sessionKey, Integer.valueOf(0)});
        } else if (v.getId() == R.id.wy) {
            this.actionType = StringTableDecoder.decodeString(3448);
            // Unlike the other three requests, this URL ends after the device id and carries no
            // session key.
            new RequestTask(this, this).execute(new Object[]{new ServerConfig().apiHost + StringTableDecoder.decodeString(3449) + String.valueOf(timeoutMinutes) + StringTableDecoder.decodeString(3450) + sessionId + StringTableDecoder.decodeString(3451) + AppUtils2.deviceId(this), Integer.valueOf(0)});
        } else if (v.getId() == R.id.j9) {
            this.actionType = StringTableDecoder.decodeString(3431);
            new RequestTask(this, this).execute(new Object[]{new ServerConfig().apiHost + StringTableDecoder.decodeString(3432) + String.valueOf(timeoutMinutes) + StringTableDecoder.decodeString(3433) + sessionId + StringTableDecoder.decodeString(3434) + AppUtils2.deviceId(this) + StringTableDecoder.decodeString(3435) + sessionKey, Integer.valueOf(0)});
        }
    }
}
