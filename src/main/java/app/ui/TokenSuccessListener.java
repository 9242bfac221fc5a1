package app.ui;

import android.preference.PreferenceManager;

import com.codec.text.ValueEncoder;

import io.codec.StringTableDecoder;

final class TokenSuccessListener implements com.google.android.gms.d.e_2 {

	final SplashActivity	owner;

	TokenSuccessListener(SplashActivity splashActivity) {
		owner = splashActivity;
	}

	@Override
	public final void a(Object task) {
		com.google.firebase.iid.t tokenResult = (com.google.firebase.iid.t)task;

		String firebaseToken;
		firebaseToken = tokenResult.b();
		// A null token writes nothing. Otherwise the token is stored after passing through
		// ValueEncoder, and commit writes synchronously.
		if (firebaseToken != null) {
			PreferenceManager.getDefaultSharedPreferences(owner).edit().putString(StringTableDecoder.decodeString(7227), ValueEncoder.encode(StringTableDecoder.decodeString(7228), firebaseToken)).commit();
		}
	}

}
