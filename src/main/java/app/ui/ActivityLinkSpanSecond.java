/*
 * Clickable text span for an InfoActivity. On tap it starts ArticleActivity with one boolean extra
 * set to true and waits for its result under request code 1. It draws its text in the a6 colour
 * with no underline, which replaces the default link look.
 */
package app.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

final class ActivityLinkSpanSecond extends ClickableSpan {
    final InfoActivity activity;

    ActivityLinkSpanSecond(InfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View textView) {
        Intent intent = new Intent(activity.getApplicationContext(), ArticleActivity.class);
        intent.putExtra(StringTableDecoder.decodeString(3535), true);
        // The result comes back to the InfoActivity's onActivityResult under request code 1.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.a6));
        tp.setUnderlineText(false);
    }
}
