/*
 * Turns a spinner choice into BaseInputActivity.typeMode, one above the position so the first item
 * is mode 1. It then sets the visibility of the ph and p1 views for that mode.
 */
package com.app.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.R;

final class StageSelectListener implements AdapterView.OnItemSelectedListener {
   final BaseInputActivity owner;

   StageSelectListener(BaseInputActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      BaseInputActivity activity = this.owner;
      int mode = position + 1;
      activity.typeMode = mode;
      // Mode 1 hides ph and p1, mode 2 shows ph and hides p1, mode 3 hides ph and shows p1. Any
      // other mode changes nothing.
      if(this.owner.typeMode == 1) {
         this.owner.findViewById(R.id.ph).setVisibility(View.GONE);
      } else if(this.owner.typeMode == 2) {
         this.owner.findViewById(R.id.ph).setVisibility(View.VISIBLE);
      } else {
         // Mode 3 returns after its own changes, as does any other mode, so only modes 1 and 2
         // reach the final hide of p1.
         if(this.owner.typeMode == 3) {
            this.owner.findViewById(R.id.ph).setVisibility(View.GONE);
            this.owner.findViewById(R.id.p1).setVisibility(View.VISIBLE);
         }

         return;
      }

      this.owner.findViewById(R.id.p1).setVisibility(View.GONE);
   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
