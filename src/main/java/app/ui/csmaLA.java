/*
 * A start screen showing the app version. Its two buttons open LoginActivity and csmaDSA, both
 * under request code 1. As a Callback, onResult also opens csmaDSA when handleResponseAlt accepts
 * the response string. Back only finishes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;

import io.codec.StringTableDecoder;

public class csmaLA extends BaseActivity
        implements View.OnClickListener, Callback<Object> {

    @Override public final void onResult(final Object... params) {
        if (AppUtils2.handleResponseAlt((String) params[0], this)) {
            startActivityForResult(new Intent(this, csmaDSA.class), 1);
        }
    }

    /**
     * Finishes without setting a result, so a caller waiting for one receives RESULT_CANCELED.
     */
    @Override public void onBackPressed() {

        finish();
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.ql) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
        } else if (v.getId() == R.id.x9) {
            startActivityForResult(new Intent(this, csmaDSA.class), 1);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.db);
        TextView versionText = (TextView) findViewById(R.id.a64);
        try {
            // getPackageInfo can throw. If it does, the stack trace is printed and the version
            // text stays unset.
            versionText.setText(StringTableDecoder.decodeString(3996)+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((Button) findViewById(R.id.ql)).setOnClickListener(this);
        ((Button) findViewById(R.id.x9)).setOnClickListener(this);
    }
}
