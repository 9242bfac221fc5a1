package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Follows the same show-while-typing, hide-when-empty rule, but always toggles the owner's
 * balanceLabel instead of a view passed in.
 */
final class TiskLabelWatcher implements TextWatcher {
    final TransferBankActivity owner;

    TiskLabelWatcher(TransferBankActivity transferBankActivity) {
        this.owner = transferBankActivity;
    }

    public final void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
            owner.balanceLabel.setVisibility(View.INVISIBLE);
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        owner.balanceLabel.setVisibility(View.VISIBLE);
    }
}
