package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Filter karakter input: bila ada karakter di luar daftar yang diizinkan, input diganti teks pengganti
 */
final class NameCharFilter implements InputFilter {

	final CustomerDataFormActivity owner;

	NameCharFilter(CustomerDataFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		// Only the inserted range start..end is checked; one disallowed character replaces the
		// whole insertion with the replacement text.
		for (int i = start; i < end; i++) {
			String allowedChars = io.codec.StringTableDecoder.decodeString(787);
			if (allowedChars.indexOf(src.charAt(i)) == -1) {
				return io.codec.StringTableDecoder.decodeString(788);
			}
		}
		// Returning null keeps the inserted text as typed.
		return null;
	}
}
