/*
 * Lets the user replace a PIN: onCreate binds three input fields and two buttons, and onClick
 * checks the entries in a fixed order. If every check passes, onClick builds one request text and
 * passes it to RequestTask, with this activity as context and callback. When
 * AppUtils2.handleResponseAlt accepts the reply in onResult, a notice dialog appears whose OK
 * button is handled by ConfirmClickListener. When a child started with request code 1 reports
 * RESULT_OK, onActivityResult passes a fixed result back to this screen's caller and closes.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * Screen for changing the PIN. It checks three fields on the device, then sends one request
 * through RequestTask. The reply comes back to this activity as the Callback.
 */
public class ChangePinActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    /**
     * These hold the three inputs bound in onCreate; onClick reads and trims their text on each
     * click instead of caching it.
     */
    private EditText oldPin;
    private EditText newPin;
    private EditText confirmPin;

    /**
     * responseData[0] is cast to String, so the reply must carry its text in the first slot;
     * nothing here reacts when handleResponseAlt returns false.
     */
    @Override
    public final void onResult(Object... responseData) {
        if (AppUtils2.handleResponseAlt((String) responseData[0], this)) {
            NoticeDialog _dlg = new NoticeDialog(this);
            _dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            _dlg.show();
            _dlg.titleText.setText(StringTableDecoder.decodeString(7329));
            _dlg.messageText.setText(StringTableDecoder.decodeString(7330));
            _dlg.okButton.setOnClickListener(new ConfirmClickListener(this, _dlg));
        }
    }

    /**
     * Only request code 1 with RESULT_OK is handled. The two extra keys are tested in order, and
     * the first one present decides which fixed extra goes back before finishing, so when both are
     * present only the first counts.
     */
    @Override
    public void onActivityResult(int ac, int rc, Intent data) {
        super.onActivityResult(ac, rc, data);
        if (ac == 1 && rc == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(7331)) != null) {
                    Intent i = new Intent();
                    i.putExtra(StringTableDecoder.decodeString(7332), StringTableDecoder.decodeString(7333));
                    setResult(Activity.RESULT_OK, i);
                    finish();
                    return;
                }
                if (data.getExtras().getString(StringTableDecoder.decodeString(7334)) != null) {
                    Intent i = new Intent();
                    i.putExtra(StringTableDecoder.decodeString(7335), StringTableDecoder.decodeString(7336));
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
            }
        }
    }

    /**
     * Closes the screen with finish() without calling the superclass, so back handling in the
     * parent classes is not run.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id: b5 goes back and d0 runs
        // the checks below.
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.d0) {
            // Checks stop at the first failure, and each shows its own dialog: the old PIN passes
            // InputValidator, the new PIN passes it, the new PIN is exactly 6 characters after
            // trimming, the new PIN differs from the old, and the confirmation equals the new PIN.
            // For example, a new PIN of " 123456 " trims to length 6 and passes, while "12345"
            // stops at the length check.
            if (!InputValidator.isValid(oldPin.getText().toString().trim())) {
                NoticeDialog _dlg = new NoticeDialog(this);
                _dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                _dlg.show();
                _dlg.titleText.setText(StringTableDecoder.decodeString(7310));
                _dlg.messageText.setText(StringTableDecoder.decodeString(7311));
            } else if (!InputValidator.isValid(newPin.getText().toString().trim())) {
                NoticeDialog _dlg = new NoticeDialog(this);
                _dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                _dlg.show();
                _dlg.titleText.setText(StringTableDecoder.decodeString(7312));
                _dlg.messageText.setText(StringTableDecoder.decodeString(7313));
            } else if (newPin.getText().toString().trim().length() != 6) {
                NoticeDialog _dlg = new NoticeDialog(this);
                _dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                _dlg.show();
                _dlg.titleText.setText(StringTableDecoder.decodeString(7314));
                _dlg.messageText.setText(StringTableDecoder.decodeString(7315));
            } else if (newPin.getText().toString().trim().equals(oldPin.getText().toString().trim())) {
                NoticeDialog _dlg = new NoticeDialog(this);
                _dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                _dlg.show();
                _dlg.titleText.setText(StringTableDecoder.decodeString(7316));
                _dlg.messageText.setText(StringTableDecoder.decodeString(7317));
            } else if (!confirmPin.getText().toString().trim().equals(newPin.getText().toString().trim())) {
                NoticeDialog _dlg = new NoticeDialog(this);
                _dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                _dlg.show();
                _dlg.titleText.setText(StringTableDecoder.decodeString(7318));
                _dlg.messageText.setText(StringTableDecoder.decodeString(7319));
            } else {
                // Reached only when every check passed. The request is an address part (host,
                // device id, timeoutMinutes and sessionId, the last two not declared in this
                // class), then a fixed piece, then a body carrying both PINs, the date text from
                // SessionManager and the device model.
                String deviceId = AppUtils2.deviceId(this);

                StringBuilder tmp = new StringBuilder();
                tmp.append(new ServerConfig().apiHost);
                tmp.append(StringTableDecoder.decodeString(7320));
                tmp.append(deviceId);
                tmp.append(StringTableDecoder.decodeString(7321));
                tmp.append(timeoutMinutes);
                tmp.append(StringTableDecoder.decodeString(7322));
                tmp.append(sessionId);
                String ETag = tmp.toString();
                String ETagReq = StringTableDecoder.decodeString(7323);

                tmp = new StringBuilder();
                tmp.append(StringTableDecoder.decodeString(7324));
                tmp.append(StringTableDecoder.decodeString(7325));
                // The trimmed old and new PINs go into the body, the same values the checks above
                // tested.
                tmp.append(oldPin.getText().toString().trim());
                tmp.append(StringTableDecoder.decodeString(7326));
                tmp.append(newPin.getText().toString().trim());
                tmp.append(StringTableDecoder.decodeString(7327));
                tmp.append(SessionManager.getInstance().getDateText());
                tmp.append(StringTableDecoder.decodeString(7328));
                tmp.append(Build.MODEL);

                // p[0] carries the whole request text and p[1] is 0. ItemListActivity passes the
                // same two-slot shape to RequestTask.
                Object[] p = new Object[2];
                p[0] = ETag + ETagReq + tmp.toString();
                p[1] = 0;

                // Passing the activity as both context and callback routes the reply into
                // onResult.
                new RequestTask(this, this).execute(p);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renlara.mb.R.layout.as);

        LinearLayout lr = findViewById(com.renlara.mb.R.id.qb);
        LayoutInflater inf = getLayoutInflater();
        // hl is inflated without a parent and then added to qb; with a null parent the inflater
        // ignores the layout_ attributes on hl's root view.
        View nv = inf.inflate(com.renlara.mb.R.layout.hl, null);
        lr.addView(nv);

        TextView ttl = findViewById(com.renlara.mb.R.id.j7);
        ttl.setText(StringTableDecoder.decodeString(7309));

        // These must be bound here before any click, since onClick dereferences them.
        oldPin = findViewById(com.renlara.mb.R.id.u2);
        newPin = findViewById(com.renlara.mb.R.id.sq);
        confirmPin = findViewById(com.renlara.mb.R.id.es);

        Button backBtn = findViewById(com.renlara.mb.R.id.b5);
        backBtn.setOnClickListener(this);
        Button saveBtn = findViewById(com.renlara.mb.R.id.d0);
        saveBtn.setOnClickListener(this);
    }
}
