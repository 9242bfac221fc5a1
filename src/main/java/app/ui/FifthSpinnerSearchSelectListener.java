/*
 * When frequencySpinner moves to a non-blank entry that differs from savedFrequency, this builds a
 * lookup URL from the incomeSpinner, sourceSpinner, purposeSpinner and frequencySpinner selections
 * and runs it through RequestTask. pendingLookup is set to 17 before the request starts. Each
 * touch or select listener in this package that sends a lookup sets its own number there first,
 * from 11 to 17.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class FifthSpinnerSearchSelectListener implements AdapterView.OnItemSelectedListener {
   final RegistrationFormActivity activity;

   FifthSpinnerSearchSelectListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      // A row equal to savedFrequency sends no request, so choosing the same value again does
      // nothing.
      if (!this.activity.frequencySpinner.getItemAtPosition(position).toString().equals(this.activity.savedFrequency)) {
         // Rows whose text is empty or only spaces send no request.
         if (this.activity.frequencySpinner.getItemAtPosition(position).toString().trim().length() > 0) {
            RegistrationFormActivity registrationFormActivity = this.activity;
            registrationFormActivity.pendingLookup = 17;
            String incomeSelection = registrationFormActivity.incomeSpinner.getSelectedItem().toString();
            String sourceSelection = this.activity.sourceSpinner.getSelectedItem().toString();
            String purposeSelection = this.activity.purposeSpinner.getSelectedItem().toString();
            String frequencySelection = this.activity.frequencySpinner.getSelectedItem().toString();
            ServerConfig serverConfig = new ServerConfig();
            // The selections follow serverConfig.apiHost, separated by four table strings, in the
            // fixed order income, source, purpose, frequency.
            String uri = serverConfig.apiHost + StringTableDecoder.decodeString(89) + incomeSelection + StringTableDecoder.decodeString(90) + sourceSelection + StringTableDecoder.decodeString(91) + purposeSelection + StringTableDecoder.decodeString(92) + frequencySelection;
            Log.i(StringTableDecoder.decodeString(93), incomeSelection);
            new RequestTask(this.activity, this.activity).execute((uri), Integer.valueOf(0));
            this.activity.frequencySpinner.getItemAtPosition(position);
         }
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
