/*
 * Shows one text view filled with a string from the launching intent's extras.
 */
package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class csmaEA extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.co);
        ((TextView) findViewById(R.id.gu)).setText(getIntent().getExtras().getString(StringTableDecoder.decodeString(2802)));
    }
}
