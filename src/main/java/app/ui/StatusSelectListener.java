/*
 * Stores the chosen ID type and toggles a form section. If its value equals either decoded string,
 * layoutContainer is shown and formMode is 1; otherwise the section is hidden and formMode is 2.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class StatusSelectListener implements AdapterView.OnItemSelectedListener {

	final CustomerDataFormActivity owner;

	StatusSelectListener(CustomerDataFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedIdType = (PairParcel) parent.getItemAtPosition(position);
		// getValue must not return null here, or equals throws.
		if (owner.selectedIdType.getValue().equals(io.codec.StringTableDecoder.decodeString(758))
				|| owner.selectedIdType.getValue().equals(io.codec.StringTableDecoder.decodeString(759))) {
			owner.layoutContainer.setVisibility(View.VISIBLE);
			owner.formMode = 1;
		} else {
			owner.formMode = 2;
			owner.layoutContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
