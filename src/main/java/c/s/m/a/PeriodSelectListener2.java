/*
 * Reacts to a selection in its spinner by setting the owner's memo and totalView text. It then
 * reruns the tier scan, which shows the first qualifying TimeDepositTier's name or hides the
 * result layout. Unlike the amount watcher and the option listener, it does not scan rateTable, so
 * profitValue and the profit header keep their current values.
 */
package c.s.m.a;

import app.ui.TimeDepositTier;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlara.mb.R;

import java.math.BigDecimal;

import io.codec.StringTableDecoder;

final class PeriodSelectListener2 implements AdapterView.OnItemSelectedListener {
   final ProfitCalculatorActivity owner;

   PeriodSelectListener2(ProfitCalculatorActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      this.owner.subOptionSpinner.getItemAtPosition(position);
      // totalView is made visible for every position, including positions past 1 that leave its
      // text and memo unchanged.
      this.owner.totalView.setVisibility(View.VISIBLE);
      Resources resources;
      // Positions 0 and 1 each pair a decoded memo with a string resource, bj or bk, shown in
      // totalView.
      if(position == 0) {
         this.owner.memo = StringTableDecoder.decodeString(1860);
         TextView totalView = this.owner.totalView;
         resources = this.owner.getResources();
         int textId = R.string.bj;
         totalView.setText(resources.getString(textId));
      } else if(position == 1) {
         this.owner.memo = StringTableDecoder.decodeString(1861);
         TextView totalView = this.owner.totalView;
         resources = this.owner.getResources();
         int textId = R.string.bk;
         totalView.setText(resources.getString(textId));
      }

      // Both ends are inclusive: with nominalMin 1000 and nominalMax 5000, amounts 1000 and 5000
      // qualify and 5001 does not. owner.amount must be set before this runs.
      for(int index = 0; index < this.owner.rates.size(); ++index) {
         BigDecimal amountValue = BigDecimal.valueOf((long)this.owner.amount.intValue());
         BigDecimal nominalMin = ((TimeDepositTier)this.owner.rates.get(index)).getNominalMin();
         if(amountValue.compareTo(nominalMin) >= 0) {
            BigDecimal amountDecimal = BigDecimal.valueOf((long)this.owner.amount.intValue());
            BigDecimal nominalMax = ((TimeDepositTier)this.owner.rates.get(index)).getNominalMax();
            if(amountDecimal.compareTo(nominalMax) <= 0) {
               Spinner tenorSpinner = this.owner.tenorSpinner;
               String selectedTenor = tenorSpinner.getSelectedItem().toString();
               // The selected tenor must be an integer string, or NumberFormatException leaves
               // this method. Only 1, 3, 6 and 12 read a tier flag; other values give 0.
               int tenor = Integer.valueOf(selectedTenor).intValue();
               int tenorFlag;
               if(tenor == 1) {
                  tenorFlag = ((TimeDepositTier)this.owner.rates.get(index)).getTenor1();
               } else if(tenor == 3) {
                  tenorFlag = ((TimeDepositTier)this.owner.rates.get(index)).getTenor3();
               } else if(tenor == 6) {
                  tenorFlag = ((TimeDepositTier)this.owner.rates.get(index)).getTenor6();
               } else if(tenor == 12) {
                  tenorFlag = ((TimeDepositTier)this.owner.rates.get(index)).getTenor12();
               } else {
                  tenorFlag = 0;
               }

               Spinner optionSpinner = this.owner.optionSpinner;
               String placement;
               // Option position 0 takes Aro when subOptionSpinner is at 0, else Arp. Any other
               // option takes Narp.
               if(optionSpinner.getSelectedItemPosition() == 0) {
                  Spinner subOptionSpinner = this.owner.subOptionSpinner;
                  if(subOptionSpinner.getSelectedItemPosition() == 0) {
                     placement = ((TimeDepositTier)this.owner.rates.get(index)).getPenempatanAro();
                  } else {
                     placement = ((TimeDepositTier)this.owner.rates.get(index)).getPenempatanArp();
                  }
               } else {
                  placement = ((TimeDepositTier)this.owner.rates.get(index)).getPenempatanNarp();
               }

               // The first tier with flag 1 and a placement matching the decoded value, ignoring
               // case, shows the layout with its name and returns.
               if(tenorFlag == 1) {
                  String expected = StringTableDecoder.decodeString(1862);
                  if(placement.equalsIgnoreCase(expected)) {
                     this.owner.resultLayout.setVisibility(View.VISIBLE);
                     TextView installment = this.owner.installmentView;
                     ProfitCalculatorActivity activity = this.owner;
                     String name = ((TimeDepositTier)this.owner.rates.get(index)).getName();
                     Object[] formatArgs = new Object[]{name};
                     String message = activity.getString(R.string.hj, formatArgs);
                     installment.setText(message);
                     return;
                  }
               }
            }
         }

         // Each tier that does not return hides the layout. With an empty rates list, the layout
         // keeps its visibility.
         this.owner.resultLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
