/*
 * Does the same panel switching as SpinnerPageListener for a csmaBPIA screen: the one-based choice
 * goes to transactionType, type 2 shows ph, type 3 shows p1 and type 1 hides both.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.renlara.mb.R;

final class SpinnerSelectionListener3 implements OnItemSelectedListener {
    final csmaBPIA activityBuy;

    SpinnerSelectionListener3(csmaBPIA activityBuy) {
        this.activityBuy  = activityBuy;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        this.activityBuy.transactionType = position + 1;
        if (this.activityBuy.transactionType == 1) {
            this.activityBuy.findViewById(R.id.ph).setVisibility(View.GONE);
        } else if (this.activityBuy.transactionType == 2) {
            this.activityBuy.findViewById(R.id.ph).setVisibility(View.VISIBLE);
        } else if (this.activityBuy.transactionType == 3) {
            this.activityBuy.findViewById(R.id.ph).setVisibility(View.GONE);
            this.activityBuy.findViewById(R.id.p1).setVisibility(View.VISIBLE);
            return;
        } else {
            // Positions past 2 set transactionType without touching either panel.
            return;
        }
        // Only types 1 and 2 reach this line to hide p1; position 2 gives type 3, which shows p1
        // and returns before it.
        this.activityBuy.findViewById(R.id.p1).setVisibility(View.GONE);
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
