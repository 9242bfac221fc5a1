package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Spinner;
import io.codec.StringTableDecoder;

final class TransferInputWatcher implements TextWatcher {
    final ShortRegistrationActivity activity;

    TransferInputWatcher(ShortRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The title is derived only when the birth date validates, the trimmed ID has 16
        // characters, and ID characters 8-10 and 10-12 equal birthDate characters 3-5 and 8-10.
        // For a date written 05-03-1990, the ID must carry 03 then 90.
        if (this.activity.validateBirthDate().equals(StringTableDecoder.decodeString(1526))
                && (this.activity.birthDate != null & (this.activity.idNumberField.getText().toString().trim().length() == 16))
                && this.activity.idNumberField.getText().toString().trim().substring(8, 10).equals(this.activity.birthDate.substring(3, 5))
                && this.activity.idNumberField.getText().toString().trim().substring(10, 12).equals(this.activity.birthDate.substring(8, 10))) {
            Spinner spinner;
            ShortRegistrationActivity.SpinnerAdapter spinnerAdapter;
            String title;
            // a day of birth above 40 in the ID number selects the first title
            if (Integer.valueOf(this.activity.idNumberField.getText().toString().trim().substring(6, 8)).intValue() > 40) {
                spinner = this.activity.titleSpinner;
                spinnerAdapter = this.activity.spinnerAdapter;
                title = StringTableDecoder.decodeString(1527);
            } else {
                spinner = this.activity.titleSpinner;
                spinnerAdapter = this.activity.spinnerAdapter;
                title = StringTableDecoder.decodeString(1528);
            }
            spinner.setSelection(spinnerAdapter.getPosition(title));
            // Locked while derived so it stays consistent with the ID. Any failed check re-enables
            // it.
            this.activity.titleSpinner.setEnabled(false);
        } else {
            this.activity.titleSpinner.setEnabled(true);
        }
        // Entering exactly this ID value clears the errors on five fields at once.
        if (StringTableDecoder.decodeString(1529).equals(this.activity.idNumberField.getText().toString().trim())) {
            this.activity.addressField.setError(null);
            this.activity.companyField.setError(null);
            this.activity.spouseNameField.setError(null);
            this.activity.motherNameField.setError(null);
            this.activity.taxNumberField.setError(null);
        }
    }
}
