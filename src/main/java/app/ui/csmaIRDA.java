/*
 * Shows a fixed message screen that ignores touches while another window covers it, with one text
 * view filled from a string resource.
 */
package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.renlara.mb.R;

public class csmaIRDA extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d0);
        findViewById(android.R.id.content).getRootView().setFilterTouchesWhenObscured(true);
        ((TextView) findViewById(R.id.sp)).setText(getResources().getString(R.string.d_));
    }
}
