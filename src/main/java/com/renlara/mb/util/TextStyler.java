package com.renlara.mb.util;

import android.text.SpannableStringBuilder;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Justifies a text view's text (TextJustifier) once the view has been laid out, since the line
 * breaks are only known then. The text is taken as it stands at that layout.
 */
public final class TextStyler {

    private TextStyler() {}

    public static void apply(final TextView view) {
        final AtomicBoolean done = new AtomicBoolean(false);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!done.get() && view.getLayout() != null) {
                    new TextJustifier(done, view, view.getText().toString(), new SpannableStringBuilder(), view.getPaint()).run();
                }
            }
        });
    }
}
