/*
 * On a finger-up touch, opens a material date picker preset from the owner's endDate, with the
 * owner as its listener, and sets the owner's isStartPicker to false.
 */
package app.ui;

import static io.codec.StringTableDecoder.decodeString;

import android.view.MotionEvent;
import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

final class DatePickerTouchListener4 implements View.OnTouchListener {

    final csmaBPIA owner;

    DatePickerTouchListener4(csmaBPIA transactionFormActivity) {
        this.owner = transactionFormActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            DatePickerDialog mdp = DatePickerDialog.newInstance(this.owner, this.owner.endDate.get(1), this.owner.endDate.get(2), this.owner.endDate.get(5));
            mdp.show(this.owner.getSupportFragmentManager(), decodeString(1124));
            this.owner.isStartPicker = false;
        }
        // Returning true consumes every event, so the view's own touch handling never runs.
        return true;
    }
}
