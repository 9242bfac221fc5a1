/*
 * Input filter that keeps an edit only when every inserted character belongs to a decoded set of
 * allowed characters.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import io.codec.StringTableDecoder;

final class AllowedCharsInputFilter implements InputFilter {
    final csmaDSA owner;

    AllowedCharsInputFilter(csmaDSA activity) {
        this.owner = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (StringTableDecoder.decodeString(2401).indexOf(source.charAt(i)) == -1) {
                // A single outside character replaces the whole inserted span, not just that
                // character.
                return StringTableDecoder.decodeString(2402);
            }
        }
        return null;
    }
}
