/*
 * Handles the confirm button of the dialog opened by ShowConfirmOnCheckListener by setting
 * useNewFlag to true and closing the dialog.
 */
package app.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class ConfirmYesListener3 implements OnClickListener {
    final ShowConfirmOnCheckListener outer;
    final ExitConfirmDialog dialog;

    ConfirmYesListener3(ShowConfirmOnCheckListener outer, ExitConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // saveCheckBox is left checked, so the box and the flag agree.
        this.outer.activity.useNewFlag = Boolean.valueOf(true);
        this.dialog.dismiss();
    }
}
