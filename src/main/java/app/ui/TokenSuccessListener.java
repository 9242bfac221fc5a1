/*
 * Success callback for a Firebase instance-id task. It takes the token, encodes it with a fixed
 * key through ValueEncoder, and commits the result to default shared preferences.
 */
package app.ui;

import android.preference.PreferenceManager;

import com.codec.text.ValueEncoder;

import io.codec.StringTableDecoder;

final class TokenSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

	final SplashActivity	owner;

	TokenSuccessListener(SplashActivity splashActivity) {
		owner = splashActivity;
	}

	@Override
	public final void onSuccess(Object task) {
		// The cast assumes the task delivers an InstanceIdResult; any other type throws
		// ClassCastException.
		com.google.firebase.iid.InstanceIdResult tokenResult = (com.google.firebase.iid.InstanceIdResult)task;

		String firebaseToken;
		firebaseToken = tokenResult.getToken();
		// A null token leaves any stored value untouched. commit writes synchronously on the
		// calling thread.
		if (firebaseToken != null) {
			PreferenceManager.getDefaultSharedPreferences(owner).edit().putString(StringTableDecoder.decodeString(7227), ValueEncoder.encode(StringTableDecoder.decodeString(7228), firebaseToken)).commit();
		}
	}

}
