package app.ui;

import com.renlara.mb.R;

/**
 * Catalog payment step (see PaymentStepActivity): shows the values its caller hands in, takes
 * the entry and sends it.
 */
public class PaymentProviderActivity extends PaymentStepActivity {

    @Override
    protected int titleRes() {
        return R.string.a3_payment_provider;
    }
}
