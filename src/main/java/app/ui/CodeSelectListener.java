/*
 * Keeps the owner's referenceCode in step with the spinner. It splits the matching
 * Constants.OCCUPATIONS entry and stores the first piece.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.Constants;

final class  CodeSelectListener   implements AdapterView.OnItemSelectedListener {

	 final  csmaDSAa owner;

    
    CodeSelectListener( csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Position i indexes OCCUPATIONS directly, so the list order must match the spinner's.
        String as[] = Constants.OCCUPATIONS[i].split(io.codec.StringTableDecoder.decodeString(2643));
       owner.referenceCode =  as[0];
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
