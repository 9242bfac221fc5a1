/*
 * Sets up InquiryActivity with a page title and two decoded strings as account number and
 * reference number, all applied before super.onCreate runs.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.renlara.mb.R;
import io.codec.StringTableDecoder;

public class csmapPKAICA extends InquiryActivity implements View.OnClickListener, Callback<Object> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageTitle(getString(R.string.f5));
        setAccountNo(StringTableDecoder.decodeString(5562));
        setRefNumber(StringTableDecoder.decodeString(5563));

        super.onCreate(savedInstanceState);
    }
}
