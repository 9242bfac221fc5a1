/*
 * Click handler for an ExitConfirmDialog button that dismisses the dialog and then finishes
 * DetailActivity, so the dialog is closed before its activity goes away.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

final class DismissFinishClickListener implements View.OnClickListener {
   final DetailActivity activity;
   final ExitConfirmDialog dialog;

   DismissFinishClickListener(DetailActivity activity, ExitConfirmDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      this.activity.finish();
   }
}
