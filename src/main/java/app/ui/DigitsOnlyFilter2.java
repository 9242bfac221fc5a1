package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only digits into ProductFormActivity's quantity field; any other typed or pasted character
 * is dropped.
 */
final class DigitsOnlyFilter2 implements InputFilter {
    final ProductFormActivity activity;

    DigitsOnlyFilter2(ProductFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (Character.isDigit(source.charAt(i))) {
                digits.append(source.charAt(i));
            }
        }
        return digits.length() == end - start ? null : digits.toString();
    }
}
