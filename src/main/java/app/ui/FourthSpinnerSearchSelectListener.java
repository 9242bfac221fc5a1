/*
 * When districtSpinner moves to a non-blank value other than savedDistrict, this sets
 * pendingLookup to 13, sends a URL built from the job, occupation, regency and district selections
 * through RequestTask, and records the district in savedDistrict.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class FourthSpinnerSearchSelectListener implements AdapterView.OnItemSelectedListener {
   final RegistrationFormActivity activity;

   FourthSpinnerSearchSelectListener(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   @Override
   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      // Comparing with savedDistrict means a repeated callback for the same row sends no second
      // request.
      if (!this.activity.districtSpinner.getItemAtPosition(position).toString().equals(this.activity.savedDistrict)) {
         // Blank or all-space rows are neither sent nor saved, so they never replace
         // savedDistrict.
         if (this.activity.districtSpinner.getItemAtPosition(position).toString().trim().length() > 0) {
            RegistrationFormActivity registrationFormActivity = this.activity;
            registrationFormActivity.pendingLookup = 13;
            String jobSelection = registrationFormActivity.jobSpinner.getSelectedItem().toString();
            String occupationSelection = this.activity.occupationSpinner.getSelectedItem().toString();
            String regencySelection = this.activity.regencySpinner.getSelectedItem().toString();
            String districtSelection = this.activity.districtSpinner.getSelectedItem().toString();
            ServerConfig serverConfig = new ServerConfig();
            // The selections come after apiHost, between four table strings, in the order job,
            // occupation, regency, district; changing that order changes the request.
            String uri = serverConfig.apiHost + StringTableDecoder.decodeString(66) + jobSelection + StringTableDecoder.decodeString(67) + occupationSelection + StringTableDecoder.decodeString(68) + regencySelection + StringTableDecoder.decodeString(69) + districtSelection;
            Log.i(StringTableDecoder.decodeString(70), jobSelection);
            new RequestTask(this.activity, this.activity).execute((uri), Integer.valueOf(0));
            // Saved only after the request has been started; the blank-row branch never reaches
            // this line.
            this.activity.savedDistrict = this.activity.districtSpinner.getItemAtPosition(position).toString();
         }
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
