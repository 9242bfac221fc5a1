/*
 * Turns the selected spinner position into subValue through a fixed table of seven entries.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class SpinnerIndexListener implements OnItemSelectedListener {
    final TransferFormActivity activity;

    SpinnerIndexListener(TransferFormActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 gives 2, position 5 gives 7 and position 6 gives 1; a position above 6 throws
        // ArrayIndexOutOfBoundsException.
        this.activity.subValue = new int[]{2, 3, 4, 5, 6, 7, 1}[position];
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
