/*
 * Maps the chosen spinner position to one of three fixed strings from StringTableDecoder and
 * stores it in the owner's genderCode. Positions 1 and 2 get their own values.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class  TypeSelectListener implements AdapterView.OnItemSelectedListener {


	final csmaDSAa owner;

    TypeSelectListener( csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // The default is assigned first, so position 0 and positions 3 and above keep it.
        owner.genderCode = io.codec.StringTableDecoder.decodeString(2640);
        if(i == 1)
        {
            owner.genderCode = io.codec.StringTableDecoder.decodeString(2641);
        } else
        if(i == 2)
        {
            owner.genderCode = io.codec.StringTableDecoder.decodeString(2642);
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
