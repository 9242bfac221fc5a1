package app.ui;

import android.view.View;
import com.renlara.mb.component.ExitConfirmDialog;

final class DialogDismissListener implements View.OnClickListener {
    final RegistrationActivity activity;
    final ExitConfirmDialog dialog;

    DialogDismissListener(RegistrationActivity activity, ExitConfirmDialog exitConfirmDialog) {
        this.activity = activity;
        this.dialog = exitConfirmDialog;
    }

    @Override
    public final void onClick(View v) {
        // Only closes the dialog; the activity reference is held but not used here.
        this.dialog.dismiss();
    }
}
