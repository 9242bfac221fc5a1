/*
 * Input filter for an EntryFormActivity field that accepts inserted text only when each of its
 * characters appears in a fixed allowed-character string.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import io.codec.StringTableDecoder;

final class CharsetInputFilter implements InputFilter {
    final EntryFormActivity activity;

    CharsetInputFilter(EntryFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // At the first character not in the allowed set, the whole inserted range is replaced by a
        // fixed string. Returning null keeps the source text unchanged, as the InputFilter
        // contract defines.
        for (int i = start; i < end; i++) {
            if (!StringTableDecoder.decodeString(6789).contains(String.valueOf(source.charAt(i)))) {
                return StringTableDecoder.decodeString(6790);
            }
        }

        return null;
    }
}
