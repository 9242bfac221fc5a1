package app.ui;

import android.view.View;

/**
 * OK button of csmapiIPI's low-balance notice: the plan cannot be paid, so the screen closes.
 */
final class BalanceNoticeClickListener implements View.OnClickListener {
    final csmapiIPI owner;

    BalanceNoticeClickListener(csmapiIPI activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.finish();
    }
}
