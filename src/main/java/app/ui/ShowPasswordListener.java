/*
 * Unmasks the PIN field by removing its transformation method, restores the saved selection, and
 * swaps the icons. It does the opposite of HidePasswordListener.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

final class ShowPasswordListener implements View.OnClickListener {
	int					selectionStart;

	int					selectionEnd;

	final ImageView		hideIcon;

	final ImageView		showIcon;

	final LoginActivity	activity;

	ShowPasswordListener(LoginActivity loginActivity, ImageView view, ImageView view1) {
		activity = loginActivity;
		hideIcon = view;
		showIcon = view1;
	}

	@Override
	public final void onClick(View view) {
		// The selection is captured before the transformation changes because that change can move
		// the cursor; it is put back right after.
		selectionStart = activity.mPinInput.getSelectionStart();
		selectionEnd = activity.mPinInput.getSelectionEnd();
		activity.mPinInput.setTransformationMethod(null);
		activity.mPinInput.setSelection(selectionStart, selectionEnd);
		hideIcon.setVisibility(View.GONE);
		showIcon.setVisibility(View.VISIBLE);
	}
}
