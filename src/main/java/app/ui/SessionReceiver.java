/*
 * Broadcast receiver that reads the default shared preferences and copies one stored string into
 * the splash activity's sourceTag. It logs an error first when a separate check key is absent.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import io.codec.StringTableDecoder;

final class SessionReceiver extends BroadcastReceiver {

	final SplashActivity	owner;

	SessionReceiver(SplashActivity splashActivity) {
		owner = splashActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		SharedPreferences preferences;
		Context appContext;
		appContext = context.getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		String prefKey;
		prefKey = StringTableDecoder.decodeString(7223);
		// An absent check key does not stop the read below; the stored string is fetched either
		// way.
		if (!preferences.contains(prefKey)) {
			String logTag;
			logTag = StringTableDecoder.decodeString(7224);
			String logMsg;
			logMsg = StringTableDecoder.decodeString(7225);
			Log.e(logTag, logMsg);
		}
		String keyName;
		keyName = StringTableDecoder.decodeString(7226);
		String defaultValue;
		defaultValue = null;
		// owner.sourceTag becomes null when this key is absent, so any reader must handle null.
		owner.sourceTag = preferences.getString(keyName, defaultValue);
	}
}
