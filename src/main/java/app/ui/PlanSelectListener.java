/*
 * When the user picks a spinner item past the first, sets the owner's requestMode to 17. It then
 * starts a RequestTask on a URL joining the server host and the address province, city, district
 * and village selections, using separators from StringTableDecoder.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class  PlanSelectListener implements AdapterView.OnItemSelectedListener {

	 final  csmaDSAa owner;

    
    PlanSelectListener(csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 sends nothing.
        if(i > 0)
        {
            owner.requestMode = 17;
            String s = owner.addressProvinceSpinner.getSelectedItem().toString();
            String s1 = owner.addressCitySpinner.getSelectedItem().toString();
            String s2 = owner.addressDistrictSpinner.getSelectedItem().toString();
            String s3 = owner.addressVillageSpinner.getSelectedItem().toString();
            String s4 = (new ServerConfig()).apiHost + io.codec.StringTableDecoder.decodeString(2635) + s + io.codec.StringTableDecoder.decodeString(2636) + s1 + io.codec.StringTableDecoder.decodeString(2637) + s2 + io.codec.StringTableDecoder.decodeString(2638) + s3;
            // Only the province value is logged, not the full URL.
            Log.i(io.codec.StringTableDecoder.decodeString(2639), s);
            (new RequestTask( owner, owner)).execute(new Object[] {
                s4, Integer.valueOf(0)
            });
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
