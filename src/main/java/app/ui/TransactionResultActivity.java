package app.ui;

import com.renlara.mb.R;

/**
 * Result page of a payment: shows the reply it is handed and, on its button, returns RESULT_OK
 * with the shown outcome under the close-down key its callers read (PaymentStepActivity.CALLER_KEYS),
 * which closes the screens that led to it.
 */
public class TransactionResultActivity extends PaymentStepActivity {

    @Override
    protected int titleRes() {
        return R.string.a3_result;
    }

    @Override
    protected boolean takesEntry() {
        return false;
    }
}
