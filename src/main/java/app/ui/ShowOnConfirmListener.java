/*
 * Confirm handler that closes its dialog, applies a fixed mode string through applyMode and makes
 * layoutSpinner visible; it is the counterpart of HideOnConfirmListener.
 */
package app.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class ShowOnConfirmListener implements OnClickListener {
    final TransferFormActivity activity;
    final ExitConfirmDialog dialog;

    ShowOnConfirmListener(TransferFormActivity activity, ExitConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.applyMode(io.codec.StringTableDecoder.decodeString(8515));
        this.activity.layoutSpinner.setVisibility(View.VISIBLE);
    }
}
