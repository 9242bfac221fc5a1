/*
 * Click handler that only closes the given InputDialog and leaves ItemListActivity and its state
 * untouched.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.InputDialog;

final class DismissOnlyClickListener implements View.OnClickListener {
   final ItemListActivity activity;
   final InputDialog dialog;

   DismissOnlyClickListener(ItemListActivity activity, InputDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
