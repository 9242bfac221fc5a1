package app.ui;

import android.view.View;
import com.renlara.mb.component.ExitConfirmDialog;

final class DialogShowFormListener implements View.OnClickListener {
    final RegistrationActivity activity;
    final ExitConfirmDialog dialog;

    DialogShowFormListener(RegistrationActivity activity, ExitConfirmDialog exitConfirmDialog) {
        this.activity = activity;
        this.dialog = exitConfirmDialog;
    }

    @Override
    public final void onClick(View v) {
        // Makes helpPanel visible and then closes the dialog.
        this.activity.helpPanel.setVisibility(View.VISIBLE);
        this.dialog.dismiss();
    }
}
