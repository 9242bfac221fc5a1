/*
 * Picking any spinner item after the first sets the owner's requestMode to 10. It then starts a
 * RequestTask on a URL made from the server host, a fixed path string and the selected id
 * province.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class  OperatorSelectListener implements AdapterView.OnItemSelectedListener {

	 final  csmaDSAa owner;

    
    OperatorSelectListener( csmaDSAa screen )
    {
        owner = screen;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 is ignored, so it sends no request.
        if(i > 0)
        {
            owner.requestMode = 10;
            String s = owner.idProvinceSpinner.getSelectedItem().toString();
            String s1 = (new ServerConfig()).apiHost + io.codec.StringTableDecoder.decodeString(2647) + s;
            Log.i(io.codec.StringTableDecoder.decodeString(2648), s);
            (new RequestTask( owner, owner)).execute(new Object[] {
                s1, Integer.valueOf(0)
            });
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
