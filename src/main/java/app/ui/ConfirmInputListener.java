/*
 * Closes the static successDialog and passes its trimmed input text to submitRegistration, with 2
 * as the first argument.
 */
package app.ui;

import android.view.View;

final class ConfirmInputListener implements View.OnClickListener {

	final MemberFormActivity owner;

	ConfirmInputListener(MemberFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MemberFormActivity.successDialog.dismiss();
		owner.submitRegistration(2, MemberFormActivity.successDialog.inputField.getText().toString().trim());
	}
}
