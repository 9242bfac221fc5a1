package app.ui;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed link lookup; the screen stays.
 */
final class FailureLogger implements OnFailureListener {
	final csmaHDLA activity;

	FailureLogger(csmaHDLA activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Exception e) {
		e.printStackTrace();
	}
}
