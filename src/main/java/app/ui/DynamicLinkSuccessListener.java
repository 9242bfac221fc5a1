package app.ui;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.codec.StringTableDecoder;

/**
 * Hands the link the app was opened with to the start, which opens the referral form with it.
 */
final class DynamicLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
	final csmaHDLA activity;

	DynamicLinkSuccessListener(csmaHDLA activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(PendingDynamicLinkData linkData) {
		Intent intent = new Intent(activity, SplashActivity.class);
		if (linkData != null) {
			intent.putExtra(StringTableDecoder.decodeString(7243), linkData.getLink().toString());
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
