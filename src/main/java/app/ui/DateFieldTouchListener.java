package app.ui;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

import io.codec.StringTableDecoder;

final class DateFieldTouchListener implements View.OnTouchListener {
    final csmaBIA owner;

    DateFieldTouchListener(csmaBIA owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the finger lift opens the picker; down and move events do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            com.wdullaer.materialdatetimepicker.date.b_2 dpg;
            dpg = com.wdullaer.materialdatetimepicker.date.b_2
                    .a(this.owner, this.owner.fromCalendar.get(Calendar.YEAR), this.owner.fromCalendar.get(Calendar.MONTH), this.owner.fromCalendar.get(Calendar.DAY_OF_MONTH));
            dpg.m();
            dpg.k();
            dpg.l();
            dpg.n();
            dpg.show(this.owner.getFragmentManager(), StringTableDecoder.decodeString(1085));
            this.owner.usingFromDate = true;
        }
        // Every event is consumed, so the view's own touch handling never runs for it.
        return true;
    }
}
