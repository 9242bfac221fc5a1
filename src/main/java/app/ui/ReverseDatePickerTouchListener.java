/*
 * Same touch handling as DatePickerTouchListener2, but the picker is preset from transferDate and
 * isDateFromPicker becomes true.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

final class ReverseDatePickerTouchListener implements OnTouchListener {
    final TransferFormActivity activity;

    ReverseDatePickerTouchListener(TransferFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The activity is passed as the picker's callback, and the three values read from
            // transferDate fill its year, month and day arguments.
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(activity, activity.transferDate.get(1), activity.transferDate.get(2), activity.transferDate.get(5));
            datePickerDialog.show(activity.getSupportFragmentManager(), io.codec.StringTableDecoder.decodeString(8533));
            // True here and false in DatePickerTouchListener2, so after a pick the flag shows
            // which of the two pickers was opened.
            activity.isDateFromPicker = true;
        }
        return true;
    }
}
