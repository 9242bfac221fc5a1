/*
 * When the user picks a spinner item past the first, sets the owner's requestMode to 13. It then
 * runs a RequestTask on a URL made from the server host and the current id province, city,
 * district and village selections, joined by separators from StringTableDecoder.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class  DistrictSelectListener implements AdapterView.OnItemSelectedListener {

	 final  csmaDSAa owner;

    
    DistrictSelectListener(csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        if(i > 0)
        {
            owner.requestMode = 13;
            String s = owner.idProvinceSpinner.getSelectedItem().toString();
            String s1 = owner.idCitySpinner.getSelectedItem().toString();
            String s2 = owner.idDistrictSpinner.getSelectedItem().toString();
            // All four spinners are read at this moment, so each must already hold a selection.
            // getSelectedItem gives null when none is chosen.
            String s3 = owner.idVillageSpinner.getSelectedItem().toString();
            String s4 = (new ServerConfig()).apiHost + io.codec.StringTableDecoder.decodeString(2620) + s + io.codec.StringTableDecoder.decodeString(2621) + s1 + io.codec.StringTableDecoder.decodeString(2622) + s2 + io.codec.StringTableDecoder.decodeString(2623) + s3;
            // Only the province is logged.
            Log.i(io.codec.StringTableDecoder.decodeString(2624), s);
            (new RequestTask( owner, owner)).execute(new Object[] {
                s4, Integer.valueOf(0)
            });
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
