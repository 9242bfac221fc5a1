/*
 * Input filter that rejects an entire insertion by returning a fixed replacement as soon as one
 * character is missing from a fixed whitelist. Returning null keeps the input as typed.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import io.codec.StringTableDecoder;

final class WhitelistCharFilter implements InputFilter {
	final ReasonFormActivity	owner;

	WhitelistCharFilter(ReasonFormActivity reportActivity) {
		owner = reportActivity;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int pos = start; pos < end; pos++) {
			// The whitelist is looked up again for each character in the inserted range.
			String whitelist = StringTableDecoder.decodeString(4260);
			if (whitelist.indexOf(source.charAt(pos)) == -1) {
				return StringTableDecoder.decodeString(4261);
			}
		}
		return null;
	}

}
