/*
 * Configures the inherited InquiryActivity for this confirmation screen by setting its title,
 * account label and reference label before super.onCreate, so the base setup sees them.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class PpConfirmActivity extends InquiryActivity implements View.OnClickListener, Callback<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageTitle(getString(R.string.f0));
        setAccountNo(StringTableDecoder.decodeString(5893));
        setRefNumber(StringTableDecoder.decodeString(5894));
        super.onCreate(savedInstanceState);
    }
}
