/*
 * An update prompt screen with two buttons. Button g_ starts an intent whose URI ends with this
 * app's package name; if no activity handles it, a second intent built the same way is tried.
 * Button zc moves on to csmaLA. Every route finishes this screen. onCreate reads an int mode from
 * the extras and hides the zc button when that mode is 1.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class csmaDNVA extends BaseActivity implements View.OnClickListener {

    @Override public void onClick(View v) {
        if (v.getId() == R.id.g_) {
            String appPackageName = getPackageName();
            try {
                startActivity(new Intent(StringTableDecoder.decodeString(2356), Uri.parse(StringTableDecoder.decodeString(2357) + appPackageName)));
                finish();
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(StringTableDecoder.decodeString(2358), Uri.parse(StringTableDecoder.decodeString(2359) + appPackageName)));
                finish();
            }
        }
        else if (v.getId() == R.id.zc) {
            startActivity(new Intent(this, csmaLA.class));
            finish();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        extras.getString(StringTableDecoder.decodeString(2351));
        extras.getString(StringTableDecoder.decodeString(2352));
        // getInt returns 0 when the key is absent, so the zc button stays visible by default.
        int updateMode = extras.getInt(StringTableDecoder.decodeString(2353));
        setContentView(R.layout.cm);
        // The root view discards touches that arrive while another window covers it.
        findViewById(android.R.id.content).getRootView().setFilterTouchesWhenObscured(true);

        ((Button) findViewById(R.id.g_)).setOnClickListener(this);
        Button rootButton = ((Button) findViewById(R.id.zc));
        rootButton.setOnClickListener(this);
        Log.i(StringTableDecoder.decodeString(2354), StringTableDecoder.decodeString(2355) + updateMode);
        if (updateMode == 1) {
            rootButton.setVisibility(View.GONE);
        }
    }
}
