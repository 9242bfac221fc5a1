/*
 * Broadcast receiver that reads the default shared preferences and copies one stored string into
 * the permission activity's nextTag. A missing check key only produces an error log entry.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import io.codec.StringTableDecoder;

final class PreferenceReceiver extends BroadcastReceiver {
	final PermissionActivity owner;

	PreferenceReceiver(PermissionActivity permissionActivity) {
		owner = permissionActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		SharedPreferences preferences;
		Context appContext;
		// Preferences are fetched through the application context from the received context, so
		// the owner activity is not involved in the lookup.
		appContext = context.getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		String prefKey;
		prefKey = StringTableDecoder.decodeString(4977);
		// This presence check does not stop the read below: when the key is absent, an error is
		// logged and the string is still fetched.
		if (!preferences.contains(prefKey)) {
			String logTag;
			logTag = StringTableDecoder.decodeString(4978);
			String logMsg;
			logMsg = StringTableDecoder.decodeString(4979);
			Log.e(logTag, logMsg);
		}
		String keyTag;
		keyTag = StringTableDecoder.decodeString(4980);
		String defaultValue;
		defaultValue = null;
		// owner.nextTag becomes null when this key is absent, so any reader must handle null.
		owner.nextTag = preferences.getString(keyTag, defaultValue);
	}
}
