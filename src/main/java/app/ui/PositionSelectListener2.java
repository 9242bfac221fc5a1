/*
 * Copies the selected position straight into MemberFormActivity's monthIndex, so the first entry
 * yields 0. The selected item itself is never read.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class PositionSelectListener2 implements AdapterView.OnItemSelectedListener {

	final MemberFormActivity owner;

	PositionSelectListener2(MemberFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		owner.monthIndex = pos;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
