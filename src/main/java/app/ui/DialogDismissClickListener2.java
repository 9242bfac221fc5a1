package app.ui;

import android.view.View;

final class DialogDismissClickListener2 implements View.OnClickListener {
   final CalculatorActivity owner;

   DialogDismissClickListener2(CalculatorActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onClick(View view) {
      // Only closes the web dialog; the calculator stays open.
      this.owner.webDialog.dismiss();
   }
}
