package app.ui.payment.activity;

import android.os.Bundle;

import app.ui.InquiryActivity;

import com.renlara.mb.R;

/**
 * Confirm page PaymentNumberInputActivity opens with the inquiry reply; InquiryActivity shows the
 * reply's rows and sends the confirmation. Only its title is its own.
 */
public class PaymentNumberConfirmActivity extends InquiryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageTitle(getString(R.string.a3_payment_number_confirm));
        super.onCreate(savedInstanceState);
    }
}
