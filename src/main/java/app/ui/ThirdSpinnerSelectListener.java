/*
 * When purposeSpinner moves to a value other than savedPurpose, this resets frequencySpinner to
 * the supplied adapter, sets districtTextField to a table string and saves the new value. The
 * spinners above purpose keep their choices.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import io.codec.StringTableDecoder;

final class ThirdSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
   final RegistrationFormActivity activity;
   final RegistrationFormActivity.OptionAdapter adapter;

   ThirdSpinnerSelectListener(RegistrationFormActivity registrationFormActivity, RegistrationFormActivity.OptionAdapter optionAdapter) {
      this.activity = registrationFormActivity;
      this.adapter = optionAdapter;
   }

   @Override
   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      if (!this.activity.purposeSpinner.getItemAtPosition(position).toString().equals(this.activity.savedPurpose)) {
         this.activity.frequencySpinner.setAdapter(this.adapter);
         this.activity.districtTextField.setText(StringTableDecoder.decodeString(83));
         // Stored after the reset, so only a real change of row repeats it.
         this.activity.savedPurpose = this.activity.purposeSpinner.getItemAtPosition(position).toString();
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
