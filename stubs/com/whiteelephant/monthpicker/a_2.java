// Stand-in for the month-and-year picker library's dialog (not served here), under the names the code
// uses, drawn with the platform's android.app.AlertDialog and two android.widget.NumberPicker wheels.
// a_2.a_3 is its Builder(context, listener, year, month): c(int) = month shown first, d(int) = year shown
// first, a(int) / b(int) = lowest / highest year, a() = months only, b() = years only (the later of the two
// wins), a(String) = title, c() = build. show() opens it; OK hands month (0-11) and year to the listener,
// and a wheel that is hidden hands on the value it was opened with.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class a_2 {
    private static final int BOTH = 0;
    private static final int MONTH_ONLY = 1;
    private static final int YEAR_ONLY = 2;

    private final AlertDialog dialog;

    private a_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class a_3 {
        private final Context context;
        private final MonthPickerDialog.OnDateSetListener listener;
        private int year;
        private int month;
        private int minYear;
        private int maxYear;
        private int mode = BOTH;
        private String title;

        public a_3(Context context, MonthPickerDialog.OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
            this.minYear = year;
            this.maxYear = year;
        }

        public a_3 c(int month) {
            this.month = month;
            return this;
        }

        public a_3 d(int year) {
            this.year = year;
            return this;
        }

        public a_3 a(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public a_3 b(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public a_3 a() {
            this.mode = MONTH_ONLY;
            return this;
        }

        public a_3 b() {
            this.mode = YEAR_ONLY;
            return this;
        }

        public a_3 a(String title) {
            this.title = title;
            return this;
        }

        public a_2 c() {
            final NumberPicker monthWheel = new NumberPicker(context);
            monthWheel.setMinValue(0);
            monthWheel.setMaxValue(11);
            monthWheel.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
            monthWheel.setValue(month);
            final NumberPicker yearWheel = new NumberPicker(context);
            yearWheel.setMinValue(Math.min(minYear, maxYear));
            yearWheel.setMaxValue(Math.max(minYear, maxYear));
            yearWheel.setValue(year);

            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            if (mode != YEAR_ONLY) wheels.addView(monthWheel);
            if (mode != MONTH_ONLY) wheels.addView(yearWheel);

            final int shownMode = mode;
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(wheels)
                    .setPositiveButton(android.R.string.ok, (d, w) -> listener.onDateSet(
                            shownMode == YEAR_ONLY ? month : monthWheel.getValue(),
                            shownMode == MONTH_ONLY ? year : yearWheel.getValue()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            return new a_2(dialog);
        }
    }
}
