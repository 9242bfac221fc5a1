/*
 * Configures an InquiryActivity screen by setting its page title, account number and reference
 * number. All three are set before the inherited onCreate runs, so they are already in place for
 * that setup.
 */
package app.ui.payment.activity;

import android.os.Bundle;
import android.view.View;

import app.ui.Callback;
import app.ui.InquiryActivity;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class PaymentSelectionConfirmActivity extends InquiryActivity implements View.OnClickListener, Callback<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageTitle(getString(R.string.f2));
        setAccountNo(StringTableDecoder.decodeString(6151));
        setRefNumber(StringTableDecoder.decodeString(6152));
        super.onCreate(savedInstanceState);
    }
}
