package c.s.m.a;

import android.view.View;
import android.widget.AdapterView;

/**
 * Placement-option spinner of the profit calculator. Only option 0 uses the sub-option spinner, so
 * it is shown for that option alone; the tier check then runs again for the new option, as a
 * sub-option change runs it.
 */
final class SpinnerPriceListener implements AdapterView.OnItemSelectedListener {
    final ProfitCalculatorActivity owner;

    SpinnerPriceListener(ProfitCalculatorActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        this.owner.subOptionSpinner.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        new PeriodSelectListener2(this.owner).onItemSelected(this.owner.subOptionSpinner, view,
                this.owner.subOptionSpinner.getSelectedItemPosition(), id);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
