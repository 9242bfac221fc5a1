/*
 * Input filter that rejects an entire insertion if any one of its characters is missing from a
 * fixed allowed set.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import io.codec.StringTableDecoder;

final class InputCharFilter implements InputFilter {
	final RegistrationFormActivity owner;

	InputCharFilter(RegistrationFormActivity registrationActivity) {
		owner = registrationActivity;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int pos = start; pos < end; pos++) {
			String allowedChars;
			allowedChars = StringTableDecoder.decodeString(49);
			// The first disallowed character replaces the whole inserted range with a fixed value.
			// Returning null below keeps the input as typed, as InputFilter defines.
			if (allowedChars.indexOf(source.charAt(pos)) == -1) {
				return StringTableDecoder.decodeString(50);
			}
		}
		return null;
	}

}
