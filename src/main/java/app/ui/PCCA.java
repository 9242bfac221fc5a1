/*
 * Sets up the shared inquiry screen with a resource title and two table strings as account number
 * and reference number, all passed before super.onCreate runs.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class PCCA extends InquiryActivity implements View.OnClickListener, Callback<Object> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageTitle(getString(R.string.f2));
        setAccountNo(StringTableDecoder.decodeString(5296));
        setRefNumber(StringTableDecoder.decodeString(5297));
        super.onCreate(savedInstanceState);
    }
}
