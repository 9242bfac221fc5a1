/*
 * Whenever a spinner item is picked, copies the string at that position in the owner's
 * subcategoryOptions array into the owner's referenceNumber field.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class  AmountSelectListener implements AdapterView.OnItemSelectedListener {

	
	
	 final  csmaDSAa owner;

    
    AmountSelectListener( csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
       // Position i indexes subcategoryOptions directly, so the array needs one entry per spinner
       // item.
       owner.referenceNumber =  owner.subcategoryOptions[i];
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
