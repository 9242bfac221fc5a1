package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * Opened for a result by PermissionWebActivity once its permissions are granted (through
 * PermissionsProgressThread), with a fixed string, the device id and the host's number. It sends
 * them to the server; a good reply hands RESULT_OK back. Its own block is not in the tree: its
 * ids are taken from the gap before csmatLTBA's helpers (7413 on).
 */
public class csmatLKA extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(7413));
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(7414) + timeoutMinutes
                + StringTableDecoder.decodeString(7415) + sessionId
                + StringTableDecoder.decodeString(7416) + extras.getString(StringTableDecoder.decodeString(7417))
                + StringTableDecoder.decodeString(7418) + extras.getString(StringTableDecoder.decodeString(7419))
                + StringTableDecoder.decodeString(7420) + extras.getInt(StringTableDecoder.decodeString(7421));
        new RequestTask(this, this).execute(url, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    @Override
    public void onResult(Object... res) {
        if (AppUtils2.handleResponseAlt((String) res[0], this)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
