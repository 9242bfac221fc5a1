/*
 * Justifies a TextView that has already been laid out. Each line except the last is measured
 * without its spaces, and the leftover width is split evenly among those spaces. Every space is
 * covered by an empty ImageSpan of that width, and the assembled text is set back on the view. The
 * shared AtomicBoolean makes later runs return at once. The view must already have a Layout and
 * width, since both are read here.
 */
package com.renlara.mb.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

final class TextJustifier implements Runnable {
    final SpannableStringBuilder output;
    final TextView view;
    final String text;
    final AtomicBoolean done;
    final TextPaint paint;

    @Override
    public final void run() {
        if (done.get()) {
            return;
        }
        // The line count and width come from the current layout, so a run before layout finds no
        // lines to process.
        int lineCount = view.getLineCount();
        int width = view.getWidth();
        for (int i = 0; i < lineCount; ++i) {
            int first  = view.getLayout().getLineStart(i);
            int last   = view.getLayout().getLineEnd(i);
            // The line offsets index into text, so text must be the same string the view laid out.
            String line = text.substring(first, last);
            // The last line is appended unchanged, so it keeps its natural spacing and does not
            // stretch.
            if (i == lineCount - 1) {
                output.append(new SpannableString(line));
                break;
            } else {
                String trimmed = line.trim();
                String stripped = trimmed.replaceAll(" ", "");
                // widen every space so that the line fills the whole view width
                float gap = ((float) width - paint.measureText(stripped))
                        / ((float) (trimmed.length() - stripped.length()));
                // Example of the gap computed above: width 300, non-space characters measuring 240
                // and 3 spaces give 20 pixels per space.
                SpannableString spannable = new SpannableString(line);
                for (int k = 0; k < trimmed.length(); ++k) {
                    if (trimmed.charAt(k) == ' ') {
                        Drawable stretcher = new ColorDrawable(16777215);
                        stretcher.setBounds(0, 0, (int) gap, 0);
                        ImageSpan span = new ImageSpan(stretcher);
                        spannable.setSpan(span, k, k + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                output.append(spannable);
            }
        }
        view.setText(output);
        done.set(true);
    }

    TextJustifier(AtomicBoolean done, TextView view, String text, SpannableStringBuilder output, TextPaint paint) {
        this.done = done;
        this.view = view;
        this.text = text;
        this.output = output;
        this.paint = paint;
    }
}
