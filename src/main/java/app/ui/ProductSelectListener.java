/*
 * Selecting a spinner item past the first sets the owner's requestMode to 15. It then starts a
 * RequestTask on a URL built from the server host and the address province and city selections.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class  ProductSelectListener implements AdapterView.OnItemSelectedListener {

	 final  csmaDSAa owner;

    
    ProductSelectListener(csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        if(i > 0)
        {
            owner.requestMode = 15;
            String s = owner.addressProvinceSpinner.getSelectedItem().toString();
            String s1 = owner.addressCitySpinner.getSelectedItem().toString();
            String s2 = (new ServerConfig()).apiHost + io.codec.StringTableDecoder.decodeString(2627) + s + io.codec.StringTableDecoder.decodeString(2628) + s1;
            // Province and city are logged together, joined by a fixed separator string.
            Log.i(io.codec.StringTableDecoder.decodeString(2629), s + io.codec.StringTableDecoder.decodeString(2630) + s1);
            (new RequestTask( owner, owner)).execute(new Object[] {
                s2, Integer.valueOf(0)
            });
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
