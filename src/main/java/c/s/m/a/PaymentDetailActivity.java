package c.s.m.a;

import app.ui.TransactionResultActivity;

import com.renlara.mb.R;

/**
 * Result page of a payment (see TransactionResultActivity): shows the reply it is handed and
 * returns RESULT_OK on its button.
 */
public class PaymentDetailActivity extends TransactionResultActivity {

    @Override
    protected int titleRes() {
        return R.string.a3_payment_detail;
    }
}
