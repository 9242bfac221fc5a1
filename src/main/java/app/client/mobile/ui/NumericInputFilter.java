package app.client.mobile.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps digits out of the name field: they are dropped from the inserted text.
 */
final class NumericInputFilter implements InputFilter {
	final ProfileFormActivity owner;

	NumericInputFilter(ProfileFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		StringBuilder kept = new StringBuilder();
		for (int i = start; i < end; i++) {
			if (!Character.isDigit(src.charAt(i))) kept.append(src.charAt(i));
		}
		// Returning null keeps the inserted text as typed.
		return kept.length() == end - start ? null : kept;
	}
}
