/*
 * Input filter that rejects an edit when any inserted character is missing from a fixed set of
 * allowed characters taken from StringTableDecoder.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

final class  DigitsInputFilter implements InputFilter {

	 final  csmaDSAa owner;

    DigitsInputFilter( csmaDSAa screen )
    {
        owner = screen;
    }

    public final CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l)
    {
        for(int i1 = i; i1 < j; i1++)
            if(io.codec.StringTableDecoder.decodeString(2614).indexOf(charsequence.charAt(i1)) == -1)
                return io.codec.StringTableDecoder.decodeString(2615);

        return null;
    }

    
}
