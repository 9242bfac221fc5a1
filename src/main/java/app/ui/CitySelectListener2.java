/*
 * Stores the selected spinner position as a decimal string in the owner's reasonCode. Clearing the
 * selection leaves the last stored value in place.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class CitySelectListener2 implements AdapterView.OnItemSelectedListener {
	final ReasonFormActivity	owner;

	CitySelectListener2(ReasonFormActivity reportActivity) {
		owner = reportActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// For example, position 3 stores "3".
		owner.reasonCode = "" + position;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}
}
