/*
 * Confirm handler that closes its dialog, switches the activity through applyMode with a fixed
 * string and hides layoutSpinner; ShowOnConfirmListener does the same with another string and
 * shows the spinner.
 */
package app.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class HideOnConfirmListener implements OnClickListener {
    final TransferFormActivity activity;
    final ExitConfirmDialog dialog;

    HideOnConfirmListener(TransferFormActivity activity, ExitConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.applyMode(io.codec.StringTableDecoder.decodeString(8514));
        this.activity.layoutSpinner.setVisibility(View.GONE);
    }
}
