/*
 * Closes MemberFormActivity's static successDialog without submitting anything or changing the
 * form.
 */
package app.ui;

import android.view.View;

final class DismissListener implements View.OnClickListener {

	final MemberFormActivity owner;

	DismissListener(MemberFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MemberFormActivity.successDialog.dismiss();
	}
}
