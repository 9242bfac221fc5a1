/*
 * Choosing a spinner item past the first sets the owner's requestMode to 11. It then starts a
 * RequestTask on a URL that joins the server host and the id province and city selections, using
 * separators from StringTableDecoder.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class  ServiceSelectListener  implements AdapterView.OnItemSelectedListener {

	 final  csmaDSAa owner;

    
    ServiceSelectListener(csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        if(i > 0)
        {
            owner.requestMode = 11;
            String s = owner.idProvinceSpinner.getSelectedItem().toString();
            String s1 = owner.idCitySpinner.getSelectedItem().toString();
            String s2 = (new ServerConfig()).apiHost + io.codec.StringTableDecoder.decodeString(2649) + s + io.codec.StringTableDecoder.decodeString(2650) + s1;
            // Province and city are logged together with a fixed separator string between them.
            Log.i(io.codec.StringTableDecoder.decodeString(2651), s + io.codec.StringTableDecoder.decodeString(2652) + s1);
            (new RequestTask( owner, owner)).execute(new Object[] {
                s2, Integer.valueOf(0)
            });
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
