/*
 * Toggles the selected state of the remember check view on each click; it is the view's selected
 * state, not a checked state, that flips.
 */
package app.ui;

import android.view.View;

final class SelectToggleListener implements View.OnClickListener {

	final LoginActivity	activity;

	SelectToggleListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.mRememberCheck.setSelected(!activity.mRememberCheck.isSelected());
	}
}
