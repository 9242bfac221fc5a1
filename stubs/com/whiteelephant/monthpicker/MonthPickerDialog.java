// Stand-in for the month-and-year picker library (not served here): the listener it calls, under the name
// the code uses. The dialog itself stands under the name the code builds it by, a_2 (see a_2.java).
package com.whiteelephant.monthpicker;

public final class MonthPickerDialog {
    private MonthPickerDialog() {
    }

    /** Told the picked month (0 = January) and year when the dialog's OK button is pressed. */
    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }
}
