package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

/**
 * Terms and conditions page opened from the agreement text of csmaEAa: the same terms page that
 * csmaEAa embeds, full screen; back returns to the agreement.
 */
public class csmaiSKA extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_terms);
        ((WebView) findViewById(R.id.terms_page)).loadUrl(StringTableDecoder.decodeString(2803));
    }
}
