/*
 * Picking a spinner item past the first sets the owner's requestMode to 14. It then starts a
 * RequestTask on a URL made from the server host, a fixed path string and the address province
 * selection.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class  ProviderSelectListener implements AdapterView.OnItemSelectedListener {

	 final  csmaDSAa owner;

    
    ProviderSelectListener(csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 is ignored and sends no request.
        if(i > 0)
        {
            owner.requestMode = 14;
            String s = owner.addressProvinceSpinner.getSelectedItem().toString();
            String s1 = (new ServerConfig()).apiHost + io.codec.StringTableDecoder.decodeString(2625) + s;
            Log.i(io.codec.StringTableDecoder.decodeString(2626), s);
            (new RequestTask( owner, owner)).execute(new Object[] {
                s1, Integer.valueOf(0)
            });
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
