/*
 * Opens a material date picker when a touch on a date field ends. The picker starts at the owner's
 * fromCalendar date, with the owner as its callback. The owner's usingFromDate is set to true each
 * time the picker opens.
 */
package com.app.mobile.activity;

import android.view.MotionEvent;
import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import io.codec.StringTableDecoder;

final class DateFieldTouchListener implements View.OnTouchListener {
    final BaseInputActivity owner;

    DateFieldTouchListener(BaseInputActivity owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens the picker, so one tap opens it once instead of for each down or
        // move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DatePickerDialog dpg;
            // Year, month and day are taken straight from fromCalendar, so the picker starts on
            // that date.
            dpg = DatePickerDialog
                    .newInstance(this.owner, this.owner.fromCalendar.get(Calendar.YEAR), this.owner.fromCalendar.get(Calendar.MONTH), this.owner.fromCalendar.get(Calendar.DAY_OF_MONTH));
            dpg.show(this.owner.getSupportFragmentManager(), StringTableDecoder.decodeString(1085));
            this.owner.usingFromDate = true;
        }
        // Returning true consumes every touch event, so the field's own default touch handling
        // does not run.
        return true;
    }
}
