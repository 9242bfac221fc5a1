/*
 * When sourceSpinner moves to a value other than savedSource, this swaps the supplied adapter onto
 * purposeSpinner and frequencySpinner, sets districtTextField to a table string and stores the new
 * value. Only the lists below source are reset; incomeSpinner keeps its choice.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import io.codec.StringTableDecoder;

final class SecondSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
   final RegistrationFormActivity activity;
   final RegistrationFormActivity.OptionAdapter adapter;

   SecondSpinnerSelectListener(RegistrationFormActivity registrationFormActivity, RegistrationFormActivity.OptionAdapter optionAdapter) {
      this.activity = registrationFormActivity;
      this.adapter = optionAdapter;
   }

   @Override
   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      if (!this.activity.sourceSpinner.getItemAtPosition(position).toString().equals(this.activity.savedSource)) {
         this.activity.purposeSpinner.setAdapter(this.adapter);
         this.activity.frequencySpinner.setAdapter(this.adapter);
         this.activity.districtTextField.setText(StringTableDecoder.decodeString(78));
         // Stored last, so a second callback for the same row leaves the lists alone.
         this.activity.savedSource = this.activity.sourceSpinner.getItemAtPosition(position).toString();
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
