/*
 * Watches the owner's card number field on every text change. When the trimmed text is exactly 16
 * characters, it locks the type spinner to one of two entries; otherwise it unlocks the spinner.
 * When the trimmed text equals a fixed string from StringTableDecoder, it clears the error marks
 * on three fields.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class  CardNumberWatcher2 implements TextWatcher {


	 final  csmaDSAa owner;

    
    CardNumberWatcher2( csmaDSAa screen )
    {
        owner = screen;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Any other trimmed length re-enables the spinner, so the user can choose again after
        // editing.
        if(owner.cardNumberInput.getText().toString().trim().length() == 16)
        {
            // The characters at index 6 and 7 form a two-digit number, and Integer.valueOf throws
            // if they are not digits. For example, 1234560512345678 gives "05", which is 5 and not
            // above 40.
            int l = Integer.valueOf(owner.cardNumberInput.getText().toString().trim().substring(6, 8)).intValue();
            if(l > 40)
                owner.typeSpinner.setSelection(owner.typeAdapter.getPosition(io.codec.StringTableDecoder.decodeString(2644)));
            else
                owner.typeSpinner.setSelection(owner.typeAdapter.getPosition(io.codec.StringTableDecoder.decodeString(2645)));
            // Disabling the spinner keeps the derived choice fixed while the number stays at 16
            // characters.
            owner.typeSpinner.setEnabled(false);
        } else
        {
            owner.typeSpinner.setEnabled(true);
        }
        if(io.codec.StringTableDecoder.decodeString(2646).equals(owner.cardNumberInput.getText().toString().trim()))
        {
            owner.motherNameInput.setError(null);
            owner.occupationInput.setError(null);
            owner.phoneInput.setError(null);
        }
    }
}
