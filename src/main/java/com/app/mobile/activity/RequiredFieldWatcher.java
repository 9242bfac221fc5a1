package com.app.mobile.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class RequiredFieldWatcher implements TextWatcher {

	final BaseInputActivity owner;

	RequiredFieldWatcher(BaseInputActivity owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// no-op
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only sets the toggle; clearing the text never unchecks it.
		if (owner.optionText.getText().toString().trim().length() > 0) {
			owner.optionToggle.setChecked(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// no-op
	}
}
