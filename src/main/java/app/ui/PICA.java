/*
 * Sets up the shared inquiry screen with title et and two table strings as account number and
 * reference number, all passed before super.onCreate runs.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class PICA extends InquiryActivity implements View.OnClickListener, Callback<Object> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageTitle(getString(R.string.et));
        setAccountNo(StringTableDecoder.decodeString(5390));
        setRefNumber(StringTableDecoder.decodeString(5391));
        super.onCreate(savedInstanceState);
    }
}
