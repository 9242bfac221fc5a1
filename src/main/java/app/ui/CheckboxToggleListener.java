/*
 * Flips the consent checkbox on each click and sets the not-interested box to the opposite state.
 * The consent layout is hidden whenever not-interested ends up checked.
 */
package app.ui;

import android.view.View;

final class CheckboxToggleListener implements View.OnClickListener {
	final RegistrationFormActivity owner;

	CheckboxToggleListener(RegistrationFormActivity registrationActivity) {
		owner = registrationActivity;
	}

	@Override
	public final void onClick(View view) {
		owner.infoConsentCheck.setChecked(!owner.infoConsentCheck.isChecked());
		// This reads the consent state after it has been flipped, so the two boxes always end in
		// opposite states.
		owner.infoNotInterestCheck.setChecked(!owner.infoConsentCheck.isChecked());

		if (owner.infoNotInterestCheck.isChecked()) {
			owner.infoConsentLayout.setVisibility(View.GONE);
		} else {
			owner.infoConsentLayout.setVisibility(View.VISIBLE);
		}
	}
}
