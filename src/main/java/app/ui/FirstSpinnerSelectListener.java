/*
 * When regencySpinner moves to a value other than savedRegency, this resets districtSpinner to the
 * supplied adapter, sets occupationField to a table string and records the new value. That way a
 * district list chosen under the old regency is not kept.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import io.codec.StringTableDecoder;

final class FirstSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
   final RegistrationFormActivity activity;
   final RegistrationFormActivity.OptionAdapter adapter;

   FirstSpinnerSelectListener(RegistrationFormActivity registrationFormActivity, RegistrationFormActivity.OptionAdapter optionAdapter) {
      this.activity = registrationFormActivity;
      this.adapter = optionAdapter;
   }

   @Override
   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      if (!this.activity.regencySpinner.getItemAtPosition(position).toString().equals(this.activity.savedRegency)) {
         this.activity.districtSpinner.setAdapter(this.adapter);
         this.activity.occupationField.setText(StringTableDecoder.decodeString(60));
         // Recorded last, so a later callback for the same row changes nothing.
         this.activity.savedRegency = this.activity.regencySpinner.getItemAtPosition(position).toString();
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
