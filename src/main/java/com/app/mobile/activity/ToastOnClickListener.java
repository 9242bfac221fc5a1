/*
 * On click, when optionToggle is checked, this shows a long Toast built by formatting the
 * R.string.or resource with userName and moves focus to optionText. When the toggle is unchecked,
 * the click does nothing.
 */
package com.app.mobile.activity;

import android.view.View;
import android.widget.Toast;

import com.renlara.mb.R;

final class ToastOnClickListener implements View.OnClickListener {
   final BaseInputActivity activity;

   ToastOnClickListener(BaseInputActivity optionInputActivity) {
      this.activity = optionInputActivity;
   }

   @Override
   public final void onClick(View view) {
      if (this.activity.optionToggle.isChecked()) {
         Toast.makeText(view.getContext(), String.format(this.activity.getResources().getString(R.string.or), this.activity.userName), Toast.LENGTH_LONG).show();
         this.activity.optionText.requestFocus();
      }
   }
}
