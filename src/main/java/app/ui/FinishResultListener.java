/*
 * Closes the FinishDialog, returns RESULT_OK with one decoded extra to OtpActivity's caller, and
 * finishes the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlara.mb.component.FinishDialog;

final class FinishResultListener implements View.OnClickListener {

	final OtpActivity owner;
	final FinishDialog dialog;

	FinishResultListener(OtpActivity owner, FinishDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent data = new Intent();
		data.putExtra(io.codec.StringTableDecoder.decodeString(730), io.codec.StringTableDecoder.decodeString(731));
		// The result is set before finish so that the calling activity receives it.
		owner.setResult(Activity.RESULT_OK, data);
		owner.finish();
	}
}
