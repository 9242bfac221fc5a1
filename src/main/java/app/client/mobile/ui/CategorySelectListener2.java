package app.client.mobile.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the picked type label; the request appends it as stored.
 */
final class CategorySelectListener2 implements AdapterView.OnItemSelectedListener {
	final ProfileFormActivity owner;

	CategorySelectListener2(ProfileFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedType = (String) parent.getItemAtPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
