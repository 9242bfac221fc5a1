package app.ui;

import android.text.InputFilter;
import android.text.Spanned;
import io.codec.StringTableDecoder;

final class ToggleCharFilter implements InputFilter {
    final PersonalFormActivity activity;

    ToggleCharFilter(PersonalFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            // If any inserted character is outside the allowed set, the whole inserted span is
            // replaced. Returning null keeps the input as typed.
            if (StringTableDecoder.decodeString(2028).indexOf(source.charAt(i)) == -1) {
                return StringTableDecoder.decodeString(2029);
            }
        }
        return null;
    }
}
