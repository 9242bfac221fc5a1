/*
 * Opens a date picker on touch release, seeded from the host's start date, with the host as its
 * listener.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.codec.StringTableDecoder;

import java.util.Calendar;

final class DatePickerTouchListener3
        implements View.OnTouchListener
{
    final csmaBPIA host;

    DatePickerTouchListener3(csmaBPIA paramDateFormFragment)
    {
        this.host = paramDateFormFragment;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        // Opens the date picker on the host's start date once the touch ends
        if( paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
        {
            // Calendar.MONTH is zero-based, as is the dialog's month argument, so it passes
            // through unchanged.
            DatePickerDialog datePicker = DatePickerDialog.newInstance(this.host, this.host.startDate.get(Calendar.YEAR), this.host.startDate.get( Calendar.MONTH), this.host.startDate.get(Calendar.DATE));
            datePicker.show(this.host.getSupportFragmentManager(), StringTableDecoder.decodeString(1123));
            // Set after show(), before any date can come back through the host.
            this.host.isStartPicker = true;
        }
        // Returning true consumes every event, so the view's own onTouchEvent never runs.
        return true;
    }
}
