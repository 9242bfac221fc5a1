/*
 * Turns the zero-based spinner position into a one-based value in the owner's retryCount. The
 * first item gives 1 and the third gives 3.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class  PeriodSelectListener implements AdapterView.OnItemSelectedListener {


	 final  csmaDSAa owner;

    
    PeriodSelectListener( csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        owner.retryCount = i + 1;
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
