/*
 * Handles the cancel button of the dialog opened by ShowConfirmOnCheckListener: it closes the
 * dialog, sets useNewFlag to false and unchecks saveCheckBox.
 */
package app.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.renlara.mb.component.ExitConfirmDialog;

final class ConfirmNoListener3 implements OnClickListener {
    final ShowConfirmOnCheckListener outer;
    final ExitConfirmDialog dialog;

    ConfirmNoListener3(ShowConfirmOnCheckListener outer, ExitConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        this.outer.activity.useNewFlag = Boolean.valueOf(false);
        // setChecked does not raise a click, so unchecking here does not reopen the dialog through
        // ShowConfirmOnCheckListener.
        this.outer.activity.saveCheckBox.setChecked(false);
    }
}
