package app.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import io.codec.StringTableDecoder;

final class EditFocusTouchListener implements View.OnTouchListener {
    final NewRequestActivity owner;
    final LinearLayout option1;
    final LinearLayout option2;
    final LinearLayout option3;
    final LinearLayout option4;
    final LinearLayout option5;
    final LinearLayout option6;

    EditFocusTouchListener(NewRequestActivity verifyActivity, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6) {
        this.owner = verifyActivity;
        this.option1 = linearLayout;
        this.option2 = linearLayout2;
        this.option3 = linearLayout3;
        this.option4 = linearLayout4;
        this.option5 = linearLayout5;
        this.option6 = linearLayout6;
    }

    /**
     * This runs for every touch event, including move and up, so all steps repeat within one
     * gesture. It switches from preset options to typing: the amount becomes editable and focused,
     * and all six options are cleared.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Log.i(StringTableDecoder.decodeString(9212), StringTableDecoder.decodeString(9213));
        owner.amountView.setFocusable(true);
        owner.amountView.requestFocus();
        String target = StringTableDecoder.decodeString(9214);
        String replacement = StringTableDecoder.decodeString(9215);
        // The text is trimmed first, then every occurrence of the target is replaced.
        String replace = owner.amountView.getText().toString().trim().replace(target, replacement);
        owner.amountView.setText(replace);
        owner.amountView.setEnabled(true);
        owner.amountView.setFocusableInTouchMode(true);
        option1.setSelected(false);
        option2.setSelected(false);
        option3.setSelected(false);
        option4.setSelected(false);
        option5.setSelected(false);
        option6.setSelected(false);
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs.
        return false;
    }
}
