/*
 * Click handler that closes the owner ProfitCalculatorActivity's webDialog and does nothing else.
 */
package c.s.m.a;

import android.view.View;

final class DialogDismissClickListener2 implements View.OnClickListener {
   final ProfitCalculatorActivity owner;

   DialogDismissClickListener2(ProfitCalculatorActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onClick(View view) {
      this.owner.webDialog.dismiss();
   }
}
