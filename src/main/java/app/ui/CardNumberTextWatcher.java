/*
 * Reacts to each edit of nikField. When the trimmed text is exactly 16 characters, it picks a
 * genderSpinner entry from the number and locks the spinner; at any other length it unlocks it. A
 * second, independent check clears the error markers on four other fields when the trimmed text
 * equals one fixed table string.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import io.codec.StringTableDecoder;

final class CardNumberTextWatcher implements TextWatcher {
   final RegistrationFormActivity activity;

   CardNumberTextWatcher(RegistrationFormActivity registrationFormActivity) {
      this.activity = registrationFormActivity;
   }

   public final void afterTextChanged(Editable editable) {
   }

   public final void beforeTextChanged(CharSequence charSequence, int start, int selection, int deselection) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int selection, int n, int n2) {
      // Length is taken after trim, so leading or trailing spaces neither count toward the 16 nor
      // block the match.
      boolean fullLength = this.activity.nikField.getText().toString().trim().length() == 16;
      if (fullLength) {
         // digits 7-8 of the full number decide which option is preselected
         if (Integer.valueOf(this.activity.nikField.getText().toString().trim().substring(6, 8)) > 40) {
            this.activity.genderSpinner.setSelection(this.activity.genderAdapter.getPosition(StringTableDecoder.decodeString(100)));
         } else {
            this.activity.genderSpinner.setSelection(this.activity.genderAdapter.getPosition(StringTableDecoder.decodeString(101)));
         }
         // Locked so the derived choice can't be changed by hand; it unlocks as soon as the text
         // is edited to any other length.
         this.activity.genderSpinner.setEnabled(false);
      } else {
         this.activity.genderSpinner.setEnabled(true);
      }
      // Runs after the length branch, so a text of any length can clear the four errors.
      if (StringTableDecoder.decodeString(102).equals(this.activity.nikField.getText().toString().trim())) {
         this.activity.jobDescriptionField.setError(null);
         this.activity.districtTextField.setError(null);
         this.activity.addressField.setError(null);
         this.activity.photoIdStatus.setError(null);
      }
   }
}
