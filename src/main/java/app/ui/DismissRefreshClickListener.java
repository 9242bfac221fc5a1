/*
 * Click handler that dismisses an ExitConfirmDialog and then calls DetailActivity.onIdleTimeout,
 * so the dialog is already closed when that method runs.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class DismissRefreshClickListener implements View.OnClickListener {
   final DetailActivity activity;
   final ExitConfirmDialog dialog;

   DismissRefreshClickListener(DetailActivity activity, ExitConfirmDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      this.activity.onIdleTimeout();
   }
}
