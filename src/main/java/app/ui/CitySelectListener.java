/*
 * When the user picks a spinner item past the first, sets the owner's requestMode to 12. It then
 * starts a RequestTask on a URL built from the server host and the selected id province, city and
 * district values. These values are joined by separators taken from StringTableDecoder.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class  CitySelectListener implements AdapterView.OnItemSelectedListener {

	 final  csmaDSAa owner;

    
    CitySelectListener(csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 is skipped, so choosing the first entry sends no request.
        if(i > 0)
        {
            owner.requestMode = 12;
            String s = owner.idProvinceSpinner.getSelectedItem().toString();
            String s1 = owner.idCitySpinner.getSelectedItem().toString();
            String s2 = owner.idDistrictSpinner.getSelectedItem().toString();
            String s3 = (new ServerConfig()).apiHost + io.codec.StringTableDecoder.decodeString(2616) + s + io.codec.StringTableDecoder.decodeString(2617) + s1 + io.codec.StringTableDecoder.decodeString(2618) + s2;
            // Only the province value is logged, not the full URL.
            Log.i(io.codec.StringTableDecoder.decodeString(2619), s);
            (new RequestTask( owner, owner)).execute(new Object[] {
                s3, Integer.valueOf(0)
            });
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
