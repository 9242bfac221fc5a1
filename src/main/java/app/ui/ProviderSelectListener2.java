/*
 * Stores the spinner's chosen PairParcel in the owner's selectedTitle. Items must be PairParcel or
 * the cast throws, and losing the selection keeps the last stored value.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class ProviderSelectListener2 implements AdapterView.OnItemSelectedListener {
   final CustomerDataFormActivity owner;

   ProviderSelectListener2(CustomerDataFormActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      this.owner.selectedTitle = (PairParcel)parent.getItemAtPosition(position);
   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
