/*
 * Sets an upper-cased title and two labels from the string table on the inherited InquiryActivity,
 * all before super.onCreate, so the base screen is built with them.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class PpbbConfirmActivity extends InquiryActivity implements View.OnClickListener, Callback<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setPageTitle(getString(R.string.ey).toUpperCase());
        setAccountNo(StringTableDecoder.decodeString(5829));
        setRefNumber(StringTableDecoder.decodeString(5830));
        super.onCreate(savedInstanceState);
    }
}
