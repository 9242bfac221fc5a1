/*
 * Gate screen that sends the user to LoginActivity, passing nextTag as an extra, once every
 * permission in Constants.REQUIRED_PERMISSIONS is granted. The cr button either goes on at once or
 * requests the permissions with code 99. onRequestPermissionsResult goes on when all results are
 * granted, and otherwise may ask AppUtils to show a rationale. A local broadcast receiver is
 * registered only while the activity is resumed.
 */
package app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils;
import com.renlara.mb.util.Constants;

import io.codec.StringTableDecoder;

public class PermissionActivity extends Activity implements View.OnClickListener {
    /**
     * Starts as a table string and is passed unchanged to LoginActivity by both exit paths.
     */
    String nextTag = StringTableDecoder.decodeString(4981);
    private final BroadcastReceiver receiver = new PreferenceReceiver(this);

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.cr) return;
        if (AppUtils.hasPermissions(this, Constants.REQUIRED_PERMISSIONS)) {
            overridePendingTransition(R.anim.s, R.anim.t);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(StringTableDecoder.decodeString(4983), nextTag);
            startActivity(intent);
            finish();
            return;
        }
        // The outcome arrives in onRequestPermissionsResult under request code 99.
        ActivityCompat.requestPermissions(this, Constants.REQUIRED_PERMISSIONS, 99);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        ((Button) findViewById(R.id.cr)).setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so the receiver is only active while this
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which Android delivers when the request is cancelled, is ignored.
        if (requestCode == 99 && grantResults.length > 0) {
            boolean granted = true;
            for (int result : grantResults) {
                // 0 is PackageManager.PERMISSION_GRANTED; any other value clears the flag.
                if (result != 0) granted = false;
            }
            if (granted) {
                overridePendingTransition(R.anim.s, R.anim.t);
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(4992), nextTag);
                startActivity(intent);
                finish();
                return;
            }
            // The rationale appears only if the system reports that at least one of the eight
            // permissions should be explained. If each denied one is set to never ask again,
            // nothing happens and the user stays here.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, StringTableDecoder.decodeString(4984))
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, StringTableDecoder.decodeString(4985))
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, StringTableDecoder.decodeString(4986))
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, StringTableDecoder.decodeString(4987))
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, StringTableDecoder.decodeString(4988))
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, StringTableDecoder.decodeString(4989))
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, StringTableDecoder.decodeString(4990))
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, StringTableDecoder.decodeString(4991))) {
                AppUtils.showPermissionRationale(this);
            }
        }
    }

    @Override
    protected void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(StringTableDecoder.decodeString(4982)));
        super.onResume();
    }
}
