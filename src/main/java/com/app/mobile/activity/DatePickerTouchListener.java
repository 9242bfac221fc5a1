package com.app.mobile.activity;

import android.view.MotionEvent;
import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import io.codec.StringTableDecoder;

/**
 * BaseInputActivity's end-date spinner: opens the date picker on toCalendar; the picked date comes
 * back through onDateSet with usingFromDate false.
 */
final class DatePickerTouchListener implements View.OnTouchListener {
    final BaseInputActivity owner;

    DatePickerTouchListener(BaseInputActivity owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the finger lift opens the picker; down and move events do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DatePickerDialog dpg;
            dpg = DatePickerDialog
                    .newInstance(this.owner, this.owner.toCalendar.get(Calendar.YEAR), this.owner.toCalendar.get(Calendar.MONTH), this.owner.toCalendar.get(Calendar.DAY_OF_MONTH));
            dpg.show(this.owner.getSupportFragmentManager(), StringTableDecoder.decodeString(1086));
            this.owner.usingFromDate = false;
        }
        // Every event is consumed, so the view's own touch handling never runs for it.
        return true;
    }
}
