/*
 * Masks the PIN field again on click, keeping the user's cursor or selection. It then hides the
 * icon this listener holds as showIcon and shows hideIcon, the reverse of the show listener.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

final class HidePasswordListener implements View.OnClickListener {
	int					selectionStart;

	int					selectionEnd;

	final ImageView		showIcon;

	final ImageView		hideIcon;

	final LoginActivity	activity;

	HidePasswordListener(LoginActivity loginActivity, ImageView view, ImageView view1) {
		activity = loginActivity;
		showIcon = view;
		hideIcon = view1;
	}

	@Override
	public final void onClick(View view) {
		// The selection is saved first because changing the transformation method can reset the
		// cursor; it is restored right after the change.
		selectionStart = activity.mPinInput.getSelectionStart();
		selectionEnd = activity.mPinInput.getSelectionEnd();
		activity.mPinInput.setTransformationMethod(activity.new MaskTransformation((byte)0));
		activity.mPinInput.setSelection(selectionStart, selectionEnd);
		showIcon.setVisibility(View.GONE);
		hideIcon.setVisibility(View.VISIBLE);
	}
}
