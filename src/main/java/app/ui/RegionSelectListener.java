/*
 * Selecting a spinner item past the first sets the csmaDSA owner's pendingRequest to 11. It then
 * starts a RequestTask on a URL built from the server host and the idTypeSpinner and genderSpinner
 * selections.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class  RegionSelectListener implements AdapterView.OnItemSelectedListener {
	
	 final  csmaDSA owner;

    
    RegionSelectListener( csmaDSA screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        if(i > 0)
        {
            owner.pendingRequest = 11;
            String s = owner.idTypeSpinner.getSelectedItem().toString();
            String s1 = owner.genderSpinner.getSelectedItem().toString();
            String s2 = (new ServerConfig()).apiHost + io.codec.StringTableDecoder.decodeString(2439) + s + io.codec.StringTableDecoder.decodeString(2440) + s1;
            // Both selected values are logged, joined by a fixed separator string.
            Log.i(io.codec.StringTableDecoder.decodeString(2441), s + io.codec.StringTableDecoder.decodeString(2442) + s1);
            (new RequestTask( owner, owner)).execute(new Object[] {
                s2, Integer.valueOf(0)
            });
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
