/*
 * Sets up the shared inquiry screen with title eu and two table strings as account number and
 * reference number, all passed before super.onCreate runs.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class PICAa extends InquiryActivity implements View.OnClickListener, Callback<Object> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageTitle(getString(R.string.eu));
        setAccountNo(StringTableDecoder.decodeString(5392));
        setRefNumber(StringTableDecoder.decodeString(5393));
        super.onCreate(savedInstanceState);
    }
}
