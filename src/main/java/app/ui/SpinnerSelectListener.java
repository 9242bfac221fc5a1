/*
 * When a different job is picked, gives the occupation, regency and district spinners the supplied
 * adapter, sets the occupation text field to a fixed value, and stores the choice in savedRegion.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import io.codec.StringTableDecoder;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final RegistrationFormActivity.OptionAdapter	adapter;

	final RegistrationFormActivity				owner;

	SpinnerSelectListener(RegistrationFormActivity registrationActivity, RegistrationFormActivity.OptionAdapter optionAdapter) {
		owner = registrationActivity;
		adapter = optionAdapter;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Spinner spinnerView;
		spinnerView = owner.jobSpinner;
		Object selectedItem;
		selectedItem = spinnerView.getItemAtPosition(position);
		String selectedText;
		selectedText = selectedItem.toString();
		String previousSelection;
		previousSelection = owner.savedRegion;
		// equals returns false when savedRegion is null, so the first selection always resets the
		// lower spinners. Picking the saved value again changes nothing.
		if (!selectedText.equals(previousSelection)) {
			// This resets all three lower spinners, while SecondSpinnerListener resets only the
			// two below occupation.
			owner.occupationSpinner.setAdapter(adapter);
			owner.regencySpinner.setAdapter(adapter);
			owner.districtSpinner.setAdapter(adapter);
			owner.occupationField.setText(StringTableDecoder.decodeString(51));
			Spinner jobSpinner;
			jobSpinner = owner.jobSpinner;
			Object jobItem;
			jobItem = jobSpinner.getItemAtPosition(position);
			owner.savedRegion = jobItem.toString();
		}

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}

}
