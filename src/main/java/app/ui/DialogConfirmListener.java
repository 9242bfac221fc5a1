/*
 * Confirm handler for the exit dialog. It closes the dialog, fills a fresh intent with one fixed
 * extra, and hands that intent back as RESULT_OK from the menu activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

import io.codec.StringTableDecoder;

final class DialogConfirmListener implements View.OnClickListener {
	final ExitConfirmDialog	dialog;

	final MenuActivity	owner;

	DialogConfirmListener(MenuActivity confirmActivity, ExitConfirmDialog exitDialog) {
		owner = confirmActivity;
		dialog = exitDialog;
	}

	@Override
	public final void onClick(View view) {
		// The dialog is dismissed first so that it is closed before the owning activity finishes.
		dialog.dismiss();
		Intent dataIntent;
		dataIntent = new Intent();
		String keyString;
		keyString = StringTableDecoder.decodeString(6750);
		String valueString;
		valueString = StringTableDecoder.decodeString(6751);
		dataIntent.putExtra(keyString, valueString);
		// The caller receives one fixed key/value extra, and then the activity
		// finishes.
		owner.setResult(Activity.RESULT_OK, dataIntent);
		// setResult has to run before finish for the result to reach the starting activity.
		owner.finish();
	}

}
