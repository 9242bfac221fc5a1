/*
 * When incomeSpinner moves to a value other than savedIncome, this puts the supplied adapter on
 * sourceSpinner, purposeSpinner and frequencySpinner. It also sets districtTextField to a table
 * string and saves the new income value, so choices that depended on the old income are dropped.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import io.codec.StringTableDecoder;

final class ResetThreeSpinnersSelectListener implements AdapterView.OnItemSelectedListener {
   final RegistrationFormActivity activity;
   final RegistrationFormActivity.OptionAdapter adapter;

   ResetThreeSpinnersSelectListener(RegistrationFormActivity registrationFormActivity, RegistrationFormActivity.OptionAdapter optionAdapter) {
      this.activity = registrationFormActivity;
      this.adapter = optionAdapter;
   }

   @Override
   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      if (!this.activity.incomeSpinner.getItemAtPosition(position).toString().equals(this.activity.savedIncome)) {
         this.activity.sourceSpinner.setAdapter(this.adapter);
         this.activity.purposeSpinner.setAdapter(this.adapter);
         this.activity.frequencySpinner.setAdapter(this.adapter);
         this.activity.districtTextField.setText(StringTableDecoder.decodeString(71));
         // Recorded last, so a repeated callback for the same row does not reset the three lists
         // again.
         this.activity.savedIncome = this.activity.incomeSpinner.getItemAtPosition(position).toString();
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
