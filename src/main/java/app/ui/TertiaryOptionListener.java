/*
 * Stores the PairParcel at the chosen position as CustomerDataFormActivity's selectedBranch.
 * Position 0 is stored too, and no request is sent.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class TertiaryOptionListener implements AdapterView.OnItemSelectedListener {

	final CustomerDataFormActivity owner;

	TertiaryOptionListener(CustomerDataFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedBranch = (PairParcel) parent.getItemAtPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
