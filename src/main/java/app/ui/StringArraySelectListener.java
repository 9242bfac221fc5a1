/*
 * Stores the jobItems entry at the chosen spinner position as MemberFormActivity's religionCode.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class StringArraySelectListener implements AdapterView.OnItemSelectedListener {

	final MemberFormActivity owner;

	StringArraySelectListener(MemberFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// jobItems must have at least as many entries as the spinner, or this lookup throws.
		owner.religionCode = owner.jobItems[pos];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
