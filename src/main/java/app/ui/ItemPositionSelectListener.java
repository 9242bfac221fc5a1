/*
 * Records both the selected PairParcel, as selectedCategory, and its raw position, as
 * birthMonthIndex, on CustomerDataFormActivity.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class ItemPositionSelectListener implements AdapterView.OnItemSelectedListener {

	final CustomerDataFormActivity owner;

	ItemPositionSelectListener(CustomerDataFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedCategory = (PairParcel) parent.getItemAtPosition(position);
		// The position is stored unchanged, so the first entry gives 0.
		owner.birthMonthIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
