/*
 * Launch screen that shows a version label and then picks the next screen in a background task
 * each time it resumes. RouteTask.buildIntent first checks for root and network. On an unrooted,
 * online device it requests version info from the server and, if the reply parses, targets
 * csmaDNVA with a title, a URL and a minimum version. Any exception in that step falls through to
 * a second choice among ProfileFormActivity, PermissionActivity and LoginActivity. A rooted or
 * offline device targets csmaIRDA. onPostExecute starts the chosen screen and finishes the splash.
 */
package app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.scottyab.rootbeer.RootBeer;
import com.renlara.mb.R;
import com.renlara.mb.util.NetworkUtil;
import com.renlara.mb.util.ServerConfig;

import app.client.mobile.ui.ProfileFormActivity;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SplashActivity extends Activity {
    /**
     * Starts as a table string and is forwarded to ProfileFormActivity or LoginActivity.
     */
    String sourceTag = StringTableDecoder.decodeString(7263);
    private final BroadcastReceiver receiver = new SessionReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i6);
        // The listener is bound to this activity, so Firebase drops it when the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new TokenSuccessListener(this));
        TextView versionText = (TextView) findViewById(R.id.a63);
        try {
            // Either getPackageInfo call can throw NameNotFoundException. It is caught below,
            // leaving the label unset or holding the first text.
            versionText.setText(StringTableDecoder.decodeString(7264) + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            // When apiPath contains the marker substring, the label shows the version code instead
            // of the version name.
            if (new ServerConfig().apiPath.indexOf(StringTableDecoder.decodeString(7265)) >= 0) {
                versionText.setText(StringTableDecoder.decodeString(7266) + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(StringTableDecoder.decodeString(7267)));
        super.onResume();
        // A new RouteTask is started on every resume, so coming back to this screen runs the
        // routing again.
        new RouteTask().execute(new Object[]{null});
    }

    private final class RouteTask extends AsyncTask {
        private Intent buildIntent() {
            Intent intent;
            RootBeer rootBeerHelper = new RootBeer(SplashActivity.this);
            if (!rootBeerHelper.isRooted() && NetworkUtil.isNetworkAvailable(SplashActivity.this)) {
                intent = null;
                try {
                    int versionCode = SplashActivity.this.getPackageManager().getPackageInfo(SplashActivity.this.getPackageName(), 0).versionCode;
                    // The URL is apiHost, three table strings and the numeric version code; a
                    // version code of 42 is appended as "42".
                    String versionUrl = new ServerConfig().apiHost + StringTableDecoder.decodeString(7230) + StringTableDecoder.decodeString(7231) + StringTableDecoder.decodeString(7232) + versionCode;
                    // A blocking request, run here inside doInBackground off the main thread.
                    String response = StringCodec.executeRequest(versionUrl.toString(), 0);
                    Log.i(StringTableDecoder.decodeString(7233), response);
                    JSONObject json = new JSONObject(response);
                    // The reply must contain all three keys; a missing key throws JSONException
                    // and leads to the fallback branch.
                    int minVersion = json.getInt(StringTableDecoder.decodeString(7234));
                    String title = json.getString(StringTableDecoder.decodeString(7235));
                    String url = json.getString(StringTableDecoder.decodeString(7236));
                    intent = new Intent(SplashActivity.this, csmaDNVA.class);
                    intent.putExtra(StringTableDecoder.decodeString(7237), title);
                    intent.putExtra(StringTableDecoder.decodeString(7238), url);
                    intent.putExtra(StringTableDecoder.decodeString(7239), minVersion);
                } catch (Exception e) {
                    // Checks root and network again, so a connection lost during the request sends
                    // the user to csmaIRDA.
                    if (!rootBeerHelper.isRooted() && NetworkUtil.isNetworkAvailable(SplashActivity.this)) {
                        if (SplashActivity.this.sourceTag.startsWith(StringTableDecoder.decodeString(7240))
                                && SplashActivity.this.sourceTag != StringTableDecoder.decodeString(7241)) {
                            intent = new Intent(SplashActivity.this, ProfileFormActivity.class);
                            intent.putExtra(StringTableDecoder.decodeString(7242), SplashActivity.this.sourceTag);
                        } else if (SplashActivity.this.getIntent().hasExtra(StringTableDecoder.decodeString(7243))) {
                            intent = new Intent(SplashActivity.this, ProfileFormActivity.class);
                            intent.putExtra(StringTableDecoder.decodeString(7244), SplashActivity.this.getIntent().getExtras().getString(StringTableDecoder.decodeString(7245)).toString());
                        } else {
                            // The permission checks run only on API 19 and above. A result of -1
                            // is PERMISSION_DENIED.
                            if (Build.VERSION.SDK_INT >= 19) {
                                List deniedPermissions = new ArrayList();
                                if (ActivityCompat.checkSelfPermission(SplashActivity.this, StringTableDecoder.decodeString(7246)) == -1) deniedPermissions.add(StringTableDecoder.decodeString(7247));
                                if (ActivityCompat.checkSelfPermission(SplashActivity.this, StringTableDecoder.decodeString(7248)) == -1) deniedPermissions.add(StringTableDecoder.decodeString(7249));
                                if (ActivityCompat.checkSelfPermission(SplashActivity.this, StringTableDecoder.decodeString(7250)) == -1) deniedPermissions.add(StringTableDecoder.decodeString(7251));
                                if (ActivityCompat.checkSelfPermission(SplashActivity.this, StringTableDecoder.decodeString(7252)) == -1) deniedPermissions.add(StringTableDecoder.decodeString(7253));
                                if (ActivityCompat.checkSelfPermission(SplashActivity.this, StringTableDecoder.decodeString(7254)) == -1) deniedPermissions.add(StringTableDecoder.decodeString(7255));
                                if (ActivityCompat.checkSelfPermission(SplashActivity.this, StringTableDecoder.decodeString(7256)) == -1) deniedPermissions.add(StringTableDecoder.decodeString(7257));
                                if (ActivityCompat.checkSelfPermission(SplashActivity.this, StringTableDecoder.decodeString(7258)) == -1) deniedPermissions.add(StringTableDecoder.decodeString(7259));
                                if (ActivityCompat.checkSelfPermission(SplashActivity.this, StringTableDecoder.decodeString(7260)) == -1) deniedPermissions.add(StringTableDecoder.decodeString(7261));
                                // Any denied permission leads to PermissionActivity; with none
                                // denied, LoginActivity gets sourceTag.
                                if (!deniedPermissions.isEmpty()) {
                                    intent = new Intent(SplashActivity.this, PermissionActivity.class);
                                } else {
                                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                                    intent.putExtra(StringTableDecoder.decodeString(7262), SplashActivity.this.sourceTag);
                                }
                            }
                            // Returns from inside the catch block, skipping the final return.
                            return intent;
                        }
                    } else {
                        intent = new Intent(SplashActivity.this, csmaIRDA.class);
                    }
                }
            } else {
                intent = new Intent(SplashActivity.this, csmaIRDA.class);
            }
            return intent;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // The chosen Intent becomes the task result handed to onPostExecute.
            return buildIntent();
        }

        @Override
        protected final void onPostExecute(Object result) {
            Intent intent = (Intent) result;
            // Runs on the main thread, so starting the activity and finishing are allowed here.
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.overridePendingTransition(R.anim.s, R.anim.t);
            SplashActivity.this.finish();
        }

        private RouteTask() {
        }
    }
}
