/*
 * When a different occupation item is picked, gives the regency and district spinners the supplied
 * adapter, sets the occupation text field to a fixed value, and records the choice in savedJob.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import io.codec.StringTableDecoder;

final class SecondSpinnerListener implements AdapterView.OnItemSelectedListener {

	final RegistrationFormActivity.OptionAdapter	adapter;

	final RegistrationFormActivity				owner;

	SecondSpinnerListener(RegistrationFormActivity registrationActivity, RegistrationFormActivity.OptionAdapter optionAdapter) {
		owner = registrationActivity;
		adapter = optionAdapter;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Spinner first;
		first = owner.occupationSpinner;
		Object obj;
		// The item is read from occupationSpinner by position rather than from the parent
		// argument, so this listener must be attached to that spinner.
		obj = first.getItemAtPosition(position);
		String objStr;
		objStr = obj.toString();
		String savedRegion;
		savedRegion = owner.savedJob;
		// Comparing with savedJob skips the reset when the saved value is selected again, so the
		// lower spinners keep their contents. The first pick, with savedJob still null, always
		// resets them.
		if (!objStr.equals(savedRegion)) {
			owner.regencySpinner.setAdapter(adapter);
			owner.districtSpinner.setAdapter(adapter);
			owner.occupationField.setText(StringTableDecoder.decodeString(55));
			Spinner second;
			second = owner.occupationSpinner;
			Object obj2;
			obj2 = second.getItemAtPosition(position);
			owner.savedJob = obj2.toString();
		}

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}

}
