/*
 * Maps the chosen spinner position to the matching entry of regionCodes and stores it as
 * countryCode.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class PairArraySelectListener implements AdapterView.OnItemSelectedListener {

	final MemberFormActivity owner;

	PairArraySelectListener(MemberFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// regionCodes must have at least as many entries as the spinner, or this lookup throws.
		owner.countryCode = owner.regionCodes[pos];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
