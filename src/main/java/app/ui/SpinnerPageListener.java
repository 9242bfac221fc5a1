/*
 * Stores the one-based spinner choice in dateMode and shows at most one of panels ph and p1: mode
 * 2 shows ph, mode 3 shows p1 and mode 1 hides both.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.renlara.mb.R;

final class SpinnerPageListener implements OnItemSelectedListener {
    final TransferFormActivity activity;

    SpinnerPageListener(TransferFormActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        this.activity.dateMode = position + 1;
        if (this.activity.dateMode == 1) {
            this.activity.findViewById(R.id.ph).setVisibility(View.GONE);
        } else if (this.activity.dateMode == 2) {
            this.activity.findViewById(R.id.ph).setVisibility(View.VISIBLE);
        } else if (this.activity.dateMode == 3) {
            this.activity.findViewById(R.id.ph).setVisibility(View.GONE);
            this.activity.findViewById(R.id.p1).setVisibility(View.VISIBLE);
            return;
        } else {
            // Any other position sets dateMode but leaves both panels as they were.
            return;
        }
        // Modes 1 and 2 fall through to here; position 1 gives dateMode 2, shows ph and then hides
        // p1. Mode 3 returns earlier, so p1 stays shown.
        this.activity.findViewById(R.id.p1).setVisibility(View.GONE);
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
