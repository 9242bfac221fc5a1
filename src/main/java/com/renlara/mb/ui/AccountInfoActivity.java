/*
 * Shows a summary of one account from a JSON string in the launching intent and offers four
 * actions. Two rows record their type in actionType and send a request through RequestTask.
 * onResult uses that type to decide which extras go to ResultDetailActivity. The other two rows
 * open AccountActionActivity with a boolean flag keyed by the row. Screens are opened with request
 * code 1, and onActivityResult forwards one of two fixed results to this screen's caller and then
 * closes.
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

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.Constants;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    /**
     * Set by onClick just before a request is sent and read in onResult. It is null until a
     * request row is tapped, and onResult compares it with the constant as the receiver, so null
     * simply matches no branch.
     */
    private String actionType;
    private TextView btnBlokir;
    private TextView btnLinked;
    private TextView btnPersonal;
    private TextView btnUbahPin;
    private TextView tvJudul;

    @Override
    public final void onResult(Object... params) {
        String result = (String) params[0];
        if (AppUtils2.handleResponseAlt(result, this)) {
            // Every accepted response opens ResultDetailActivity. The type only decides which key
            // carries the response and which flag is set to true. onResult tests three types, and
            // a type matching none of them opens the screen with no extras.
            Intent intent = new Intent(this, ResultDetailActivity.class);
            if (StringTableDecoder.decodeString(3403).equals(this.actionType)) {
                intent.putExtra(StringTableDecoder.decodeString(3404), result);
                intent.putExtra(StringTableDecoder.decodeString(3405), true);
            } else if (StringTableDecoder.decodeString(3406).equals(this.actionType)) {
                intent.putExtra(StringTableDecoder.decodeString(3407), result);
                intent.putExtra(StringTableDecoder.decodeString(3408), true);
            } else if (StringTableDecoder.decodeString(3409).equals(this.actionType)) {
                intent.putExtra(StringTableDecoder.decodeString(3410), result);
                intent.putExtra(StringTableDecoder.decodeString(3411), true);
            }
            // Request code 1 is the one onActivityResult checks, so the detail screen's result
            // comes back there.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g6);
        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(3378));
        this.tvJudul = (TextView) findViewById(R.id.vl);
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        this.btnPersonal = (TextView) findViewById(R.id.lm);
        this.btnPersonal.setOnClickListener(this);
        this.btnBlokir = (TextView) findViewById(R.id.ln);
        this.btnBlokir.setOnClickListener(this);
        this.btnUbahPin = (TextView) findViewById(R.id.a56);
        this.btnUbahPin.setOnClickListener(this);
        this.btnLinked = (TextView) findViewById(R.id.b3);
        this.btnLinked.setOnClickListener(this);
        // The bundle is local to onCreate. A missing bundle or JSON key is not a JSONException, so
        // it escapes the catch below.
        Bundle extras = getIntent().getExtras();
        try {
            JSONObject mainObject = new JSONObject(extras.getString(StringTableDecoder.decodeString(3379)));
            this.tvJudul.setText(mainObject.getString(StringTableDecoder.decodeString(3380)) + StringTableDecoder.decodeString(3381) + getResources().getString(R.string.nd));
            // Part 1 of the split date is the month number; for example "07" gives MONTH_NAMES[6].
            // Part 2 follows the month name, and fewer than three parts throws.
            String[] dateTimeArray = mainObject.getString(StringTableDecoder.decodeString(3382)).split(StringTableDecoder.decodeString(3383));
            ((TextView) findViewById(R.id.a2p)).setText(StringTableDecoder.decodeString(3384) + Constants.MONTH_NAMES[Integer.valueOf(dateTimeArray[1]).intValue() - 1] + StringTableDecoder.decodeString(3385) + dateTimeArray[2]);
            // The two values are added as integers before display, so "1" and "3" show as 4. A
            // non-numeric value throws NumberFormatException, which the catch does not cover.
            this.btnPersonal.setText(StringTableDecoder.decodeString(3388) + (Integer.valueOf(mainObject.getString(StringTableDecoder.decodeString(3386))).intValue() + Integer.valueOf(mainObject.getString(StringTableDecoder.decodeString(3387))).intValue()));
            this.btnBlokir.setText(StringTableDecoder.decodeString(3389) + mainObject.getString(StringTableDecoder.decodeString(3390)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from screens started with request code 1 are handled.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The first extra found decides the returned result. With neither present, no result
            // is set and this screen stays open.
            if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(3412)) != null) {
                Intent i = new Intent();
                i.putExtra(StringTableDecoder.decodeString(3413), StringTableDecoder.decodeString(3414));
                setResult(RESULT_OK, i);
                finish();
            } else if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(3415)) != null) {
                Intent x = new Intent();
                x.putExtra(StringTableDecoder.decodeString(3416), StringTableDecoder.decodeString(3417));
                setResult(RESULT_OK, x);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Header button b5 behaves exactly like the Back key.
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.a56 || v.getId() == R.id.b3) {
            Intent blokirintent = new Intent(this, AccountActionActivity.class);
            // One screen serves both rows; the ternary picks which flag key is set to true.
            blokirintent.putExtra(StringTableDecoder.decodeString(v.getId() == R.id.a56 ? 3391 : 3392), true);
            startActivityForResult(blokirintent, 1);
        } else if (v.getId() == R.id.lm) {
            this.actionType = StringTableDecoder.decodeString(3393);
            // The URL joins the API host with decoded path pieces, the timeout minutes, session
            // id, device id and session key. An Integer 0 travels as the task's second argument.
            new RequestTask(this, this).execute(new Object[]{new ServerConfig().apiHost + StringTableDecoder.decodeString(3394) + String.valueOf(timeoutMinutes) + StringTableDecoder.decodeString(3395) + sessionId + StringTableDecoder.decodeString(3396) + AppUtils2.deviceId(this) + StringTableDecoder.decodeString(3397) + sessionKey, Integer.valueOf(0)});
        } else if (v.getId() == R.id.ln) {
            this.actionType = StringTableDecoder.decodeString(3398);
            new RequestTask(this, this).execute(new Object[]{new ServerConfig().apiHost + StringTableDecoder.decodeString(3399) + String.valueOf(timeoutMinutes) + StringTableDecoder.decodeString(3400) + sessionId + StringTableDecoder.decodeString(3401) + AppUtils2.deviceId(this) + StringTableDecoder.decodeString(3402) + sessionKey, Integer.valueOf(0)});
        }
    }
}
