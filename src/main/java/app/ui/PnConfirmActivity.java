package app.ui;

import android.os.Bundle;

import com.renlara.mb.R;

/**
 * Confirm page PnInquiryActivity opens with the inquiry reply; InquiryActivity shows the reply's
 * rows and sends the confirmation. Only its title is its own.
 */
public class PnConfirmActivity extends InquiryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageTitle(getString(R.string.a3_pn_confirm));
        super.onCreate(savedInstanceState);
    }
}
