/*
 * Selecting a spinner item past the first sets the owner's requestMode to 16. It then starts a
 * RequestTask on a URL joining the server host and the address province, city and district
 * selections, using separators from StringTableDecoder.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class  VariantSelectListener implements AdapterView.OnItemSelectedListener {

	 final  csmaDSAa owner;

    
    VariantSelectListener(csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 sends no request.
        if(i > 0)
        {
            owner.requestMode = 16;
            String s = owner.addressProvinceSpinner.getSelectedItem().toString();
            String s1 = owner.addressCitySpinner.getSelectedItem().toString();
            String s2 = owner.addressDistrictSpinner.getSelectedItem().toString();
            String s3 = (new ServerConfig()).apiHost + io.codec.StringTableDecoder.decodeString(2631) + s + io.codec.StringTableDecoder.decodeString(2632) + s1 + io.codec.StringTableDecoder.decodeString(2633) + s2;
            // Only the province value is logged, not the full URL.
            Log.i(io.codec.StringTableDecoder.decodeString(2634), s);
            (new RequestTask( owner, owner)).execute(new Object[] {
                s3, Integer.valueOf(0)
            });
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
