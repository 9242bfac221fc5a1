package app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Denomination spinner of TopUpActivity: the picked position's entry becomes the one sent on
 * submit and its fee, tax, total and note rows are shown (denominations and the labels share
 * their index).
 */
final class SpinnerSelectListener2 implements AdapterView.OnItemSelectedListener {
    final TopUpActivity owner;

    SpinnerSelectListener2(TopUpActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.selectedDenomination = this.owner.denominations.get(position);
        this.owner.bindDenomination(this.owner.selectedDenomination);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
