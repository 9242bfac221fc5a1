/*
 * Input filter for a csmapPPIA text field that checks typed or pasted characters against a decoded
 * string of allowed characters.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import io.codec.StringTableDecoder;

// Replaces the input when it contains a character outside the allowed set.
final class MaxLengthInputFilter implements InputFilter {
    final csmapPPIA owner;

    MaxLengthInputFilter(csmapPPIA owner) {
        this.owner = owner;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range start to end is checked; the text already in dest is not.
        for (int i = start; i < end; i++) {
            if (StringTableDecoder.decodeString(6002).indexOf(source.charAt(i)) == -1) {
                return StringTableDecoder.decodeString(6003);
            }
        }
        // Null tells Android to keep the insertion unchanged. An empty insertion, where start
        // equals end, always reaches here.
        return null;
    }
}
