/*
 * Month picker callback for csmamMA that turns the chosen month and year into a whole-month date
 * range and a heading. It stores the 1-based month and the year. It sets rangeStart to the first
 * day and rangeEnd to the last day of that month, then writes the formatted month and the year
 * into periodTitle.
 */
package app.ui;

import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import io.codec.StringTableDecoder;

final class MonthPickerListener implements MonthPickerDialog.OnDateSetListener {
    final csmamMA owner;

    MonthPickerListener(csmamMA owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(int selectedMonth, int selectedYear) {
        // The picker's month is 0-based, so January arrives as 0 and is stored as 1; the Calendar
        // calls subtract 1 again.
        owner.currentMonth = selectedMonth + 1;
        owner.currentYear = selectedYear;

        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
        owner.rangeStart.set(1, owner.currentYear);
        owner.rangeStart.set(2, owner.currentMonth - 1);
        owner.rangeStart.set(5, 1);

        owner.rangeEnd.set(1, owner.currentYear);
        owner.rangeEnd.set(2, owner.currentMonth - 1);
        Calendar calendar = new GregorianCalendar(owner.currentYear, owner.currentMonth - 1, 1);
        // Field 5's actual maximum is the month's length, for example 29 for February in a leap
        // year and 31 for March.
        owner.lastDay = calendar.getActualMaximum(5);
        owner.rangeEnd.set(5, owner.lastDay);

        owner.periodTitle.setText(new SimpleDateFormat(StringTableDecoder.decodeString(4647)).format(calendar.getTime()) + StringTableDecoder.decodeString(4648) + owner.currentYear);
    }
}
