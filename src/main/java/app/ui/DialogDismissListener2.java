/*
 * Cancel handler for the exit dialog. It only dismisses the dialog and leaves the menu activity
 * open; the stored owner is never read.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class DialogDismissListener2 implements View.OnClickListener {
	final MenuActivity	owner;

	final ExitConfirmDialog	dialog;

	DialogDismissListener2(MenuActivity confirmActivity, ExitConfirmDialog exitDialog) {
		owner = confirmActivity;
		dialog = exitDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
