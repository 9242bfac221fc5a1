/*
 * An agreement screen. It loads a fixed page into a WebView, makes tapping the agreement text open
 * csmaiSKA, and lets a checkbox listener that holds the agree button react to ticking. Tapping
 * agree while the box is ticked builds a request URL from the server host, the device id, one
 * field of a JSON extra and a digest of part of the device id, then runs RequestTask with this
 * activity as the callback. When the response is accepted, onResult opens csmaVA under request
 * code 1. onActivityResult and onBackPressed both return a fixed result and finish.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class csmaEAa extends Activity
        implements View.OnClickListener, Callback<Object> {

    private CheckBox agreeCheck;

    @Override
    public final void onResult(final Object... params) {
        if (AppUtils2.handleResponseAlt((String) params[0], this)) {
            Log.i(StringTableDecoder.decodeString(2812), StringTableDecoder.decodeString(2813) + params[0]);
            Intent intent = new Intent(this, csmaVA.class);
            intent.putExtra(StringTableDecoder.decodeString(2814), getIntent().getExtras().getString(StringTableDecoder.decodeString(2815)));
            intent.putExtra(StringTableDecoder.decodeString(2816), getIntent().getExtras().getString(StringTableDecoder.decodeString(2817)));
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(StringTableDecoder.decodeString(2818), StringTableDecoder.decodeString(2819) + resultCode + StringTableDecoder.decodeString(2820) + requestCode);
        // Both child screens (csmaiSKA and csmaVA) are started under request code 1, so either one
        // returning RESULT_OK with a known extra ends this screen.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Log.i(StringTableDecoder.decodeString(2821), StringTableDecoder.decodeString(2822) + resultCode + StringTableDecoder.decodeString(2823) + requestCode);
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(2824)) != null) {
                    Intent res = new Intent();
                    res.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    res.putExtra(StringTableDecoder.decodeString(2825), StringTableDecoder.decodeString(2826));
                    setResult(RESULT_OK, res);
                    finish();
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(2827)) != null) {
                    Intent res = new Intent();
                    res.putExtra(StringTableDecoder.decodeString(2828), StringTableDecoder.decodeString(2829));
                    setResult(RESULT_OK, res);
                    finish();
                }
            }
        }
    }

    /**
     * Back also reports RESULT_OK, with its own marker extra, so the caller can tell this exit
     * apart from the others.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(StringTableDecoder.decodeString(2805), StringTableDecoder.decodeString(2806));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override public void onClick(final View v) {
        if (v.getId() == R.id.a9) {
            startActivityForResult(new Intent(this, csmaiSKA.class), 1);
        } else if (v.getId() == R.id.d0 && agreeCheck.isChecked()) {
            String deviceID = AppUtils2.deviceId(this);
            try {
                JSONObject jsonData = new JSONObject(getIntent().getExtras().getString(StringTableDecoder.decodeString(2807)));
                // The digest covers the first five and the last five characters of the device id:
                // for "ABCDEFGHIJKL" it hashes "ABCDEHIJKL". An id shorter than five characters
                // makes substring throw.
                String checksum = InputValidator.digest(deviceID.substring(0, 5) + deviceID.substring(deviceID.length() - 5));
                StringBuilder urlBuilder = new StringBuilder(new ServerConfig().apiHost).append(StringTableDecoder.decodeString(2808));
                urlBuilder.append(deviceID).append(StringTableDecoder.decodeString(2809));
                urlBuilder.append(jsonData.getString(StringTableDecoder.decodeString(2810))).append(StringTableDecoder.decodeString(2811)).append(checksum);
                // The request runs with the built URL and 0, and the response comes back through
                // onResult.
                new RequestTask(this, this).execute(new Object[]{urlBuilder.toString(), 0});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp);
        ((WebView) findViewById(R.id.v7)).loadUrl(StringTableDecoder.decodeString(2803));
        Button agreeButton = (Button) findViewById(R.id.d0);
        agreeButton.setOnClickListener(this);
        agreeCheck = (CheckBox) findViewById(R.id.dy);
        // The listener gets the agree button so it can change that button when the box is toggled.
        agreeCheck.setOnClickListener(new ToggleBackgroundClickListener(this, agreeButton));
        TextView agreeText = (TextView) findViewById(R.id.a9);
        agreeText.setText(Html.fromHtml(StringTableDecoder.decodeString(2804)), TextView.BufferType.SPANNABLE);
        agreeText.setOnClickListener(this);
    }
}
