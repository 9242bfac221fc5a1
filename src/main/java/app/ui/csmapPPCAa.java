package app.ui;

import android.os.Bundle;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

/**
 * Confirmation page of csmapPPIAa, the twin of csmapPPIA's PpConfirmActivity: the same reply
 * keys for the account and reference numbers, under csmapPPIAa's title (f1).
 */
public class csmapPPCAa extends InquiryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in PpConfirmActivity, the labels are set before super.onCreate builds the page.
        setPageTitle(getString(R.string.f1));
        setAccountNo(StringTableDecoder.decodeString(5893));
        setRefNumber(StringTableDecoder.decodeString(5894));
        super.onCreate(savedInstanceState);
    }
}
