/*
 * Input filter that accepts an edit only when every inserted character appears in the decoded
 * allowed-character string. Otherwise the whole insertion is replaced by another decoded string.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import io.codec.StringTableDecoder;

final class AllowedCharsFilter implements InputFilter {
   final CustomerDataFormActivity owner;

   AllowedCharsFilter(CustomerDataFormActivity activity) {
      this.owner = activity;
   }

   @Override
   public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      while(start < end) {
         // reject the input as soon as one character is outside the allowed set
         if(StringTableDecoder.decodeString(789).indexOf(source.charAt(start)) == -1) {
            return StringTableDecoder.decodeString(790);
         }

         ++start;
      }

      // Returning null keeps the source exactly as it was typed.
      return null;
   }
}
