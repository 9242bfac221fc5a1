package c.s.m.a;

import android.view.View;

/**
 * Back button of the receipt: goes back the way the system back key does, so the calculator gets
 * the receipt's RESULT_OK.
 */
final class DelayedBackClickListener implements View.OnClickListener {
    final ReceiptActivity owner;

    DelayedBackClickListener(ReceiptActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onBackPressed();
    }
}
