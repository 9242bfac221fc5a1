package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Spinner;
import io.codec.StringTableDecoder;

final class PurchaseInputWatcher implements TextWatcher {
    final RegistrationActivity activity;

    PurchaseInputWatcher(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The title is derived only when the birth date validates, the trimmed ID has 16
        // characters, and ID characters 8-10 and 10-12 equal date characters 3-5 and 8-10. For a
        // date written 05-03-1990, the ID must carry 03 then 90.
        if (this.activity.validateBirthDate().equals(StringTableDecoder.decodeString(1344))
                && (this.activity.birthDateDisplay != null & (this.activity.idNumberField.getText().toString().trim().length() == 16))
                && this.activity.idNumberField.getText().toString().trim().substring(8, 10).equals(this.activity.birthDateDisplay.substring(3, 5))
                && this.activity.idNumberField.getText().toString().trim().substring(10, 12).equals(this.activity.birthDateDisplay.substring(8, 10))) {
            Spinner spinner;
            RegistrationActivity.ItemArrayAdapter itemArrayAdapter;
            String title;
            // a day of birth above 40 in the ID number selects the first title
            if (Integer.valueOf(this.activity.idNumberField.getText().toString().trim().substring(6, 8)).intValue() > 40) {
                spinner = this.activity.salutationSpinner;
                itemArrayAdapter = this.activity.titleAdapter;
                title = StringTableDecoder.decodeString(1345);
            } else {
                spinner = this.activity.salutationSpinner;
                itemArrayAdapter = this.activity.titleAdapter;
                title = StringTableDecoder.decodeString(1346);
            }
            spinner.setSelection(itemArrayAdapter.getPosition(title));
            // Locked while derived so it stays consistent with the ID. Any failed check re-enables
            // it.
            this.activity.salutationSpinner.setEnabled(false);
        } else {
            this.activity.salutationSpinner.setEnabled(true);
        }
        // Entering exactly this ID value clears the errors on three fields.
        if (StringTableDecoder.decodeString(1347).equals(this.activity.idNumberField.getText().toString().trim())) {
            this.activity.incomeField.setError(null);
            this.activity.occupationField.setError(null);
            this.activity.idNumberExtraField.setError(null);
        }
    }
}
