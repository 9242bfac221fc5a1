/*
 * Closes the notice dialog and then runs the PIN setup activity's back handling, in that order, so
 * the dialog is already gone when the activity reacts.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.NoticeDialog;

final class DialogBackListener implements View.OnClickListener {
	final PinSetupActivity	activity;

	final NoticeDialog		dialog;

	DialogBackListener(PinSetupActivity pinActivity, NoticeDialog noticeDialog) {
		activity = pinActivity;
		dialog = noticeDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		activity.onBackPressed();
	}

}
