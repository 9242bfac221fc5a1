package app.ui;

import com.renlara.mb.R;

/**
 * Catalog transfer step (see PaymentStepActivity): shows the values its caller hands in, takes
 * the entry and sends it.
 */
public class TransferSubjectActivity extends PaymentStepActivity {

    @Override
    protected int titleRes() {
        return R.string.a2_transfer_subject;
    }
}
