/*
 * Opens a material date picker preset from scheduleDate when the touched view is released, and
 * sets isDateFromPicker to false.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

final class DatePickerTouchListener2 implements OnTouchListener {
    final TransferFormActivity activity;

    DatePickerTouchListener2(TransferFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP opens the picker, so one tap shows one dialog rather than one for each
        // down, move and up event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(activity, activity.scheduleDate.get(1), activity.scheduleDate.get(2), activity.scheduleDate.get(5));
            datePickerDialog.show(activity.getSupportFragmentManager(), io.codec.StringTableDecoder.decodeString(8512));
            // False here and true in ReverseDatePickerTouchListener, so the flag records which
            // picker was opened last.
            activity.isDateFromPicker = false;
        }
        // Returning true consumes every touch, so the view's own touch handling does not run.
        return true;
    }
}
