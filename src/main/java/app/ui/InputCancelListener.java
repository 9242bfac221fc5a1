package app.ui;

import android.view.View;

import com.renlara.mb.component.TextInputDialog;

/**
 * Cancel button of csmappDPPPSMA's code dialog: closes the dialog and sends nothing.
 */
final class InputCancelListener implements View.OnClickListener {
	final csmappDPPPSMA owner;
	final TextInputDialog dialog;

	InputCancelListener(csmappDPPPSMA activity, TextInputDialog inputDialog) {
		owner = activity;
		dialog = inputDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
