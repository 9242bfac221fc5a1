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
        // The type is stored one-based, so position 0 becomes type 1. Type 1 hides ph and p1, type
        // 2 shows only ph, type 3 shows only p1, and other values change no views.
        this.activityBuy.transactionType = position + 1;
        if (this.activityBuy.transactionType == 1) {
            this.activityBuy.findViewById(R.id.ph).setVisibility(8);
        } else if (this.activityBuy.transactionType == 2) {
            this.activityBuy.findViewById(R.id.ph).setVisibility(0);
        } else if (this.activityBuy.transactionType == 3) {
            this.activityBuy.findViewById(R.id.ph).setVisibility(8);
            this.activityBuy.findViewById(R.id.p1).setVisibility(0);
            return;
        } else {
            return;
        }
        this.activityBuy.findViewById(R.id.p1).setVisibility(8);
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
