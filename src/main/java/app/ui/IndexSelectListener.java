/*
 * Stores the zero-based spinner position directly in the owner's maxAttempts field, with no lookup
 * or offset.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class  IndexSelectListener implements AdapterView.OnItemSelectedListener {

	 final  csmaDSAa owner;

    
    IndexSelectListener( csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        owner.maxAttempts = i;
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
