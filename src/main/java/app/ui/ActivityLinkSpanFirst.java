package app.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

/**
 * Clickable text span that opens ArticleActivity (its page is picked by this marker extra) with a
 * boolean extra set to true and waits for its result under request code 1.
 */
final class ActivityLinkSpanFirst extends ClickableSpan {
    final InfoActivity activity;

    ActivityLinkSpanFirst(InfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View textView) {
        Intent intent = new Intent(activity.getApplicationContext(), ArticleActivity.class);
        intent.putExtra(StringTableDecoder.decodeString(3534), true);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Uses colour resource a6 and turns off the default underline that ClickableSpan draws.
        tp.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.a6));
        tp.setUnderlineText(false);
    }
}
