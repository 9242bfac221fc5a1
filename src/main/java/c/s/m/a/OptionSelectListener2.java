/*
 * Reruns the deposit calculator when this spinner's selection changes, using the amount already
 * stored on the activity instead of reparsing the field. It repeats the in-range part of
 * AmountTextWatcher: a rateTable scan sets profitValue and the profit header, then a scan of rates
 * shows the first qualifying tier's name or hides the result layout. The minAmount and limit
 * checks are not repeated here. The same scans appear in both classes, so a change to one should
 * be matched in the other.
 */
package c.s.m.a;

import app.ui.TimeDepositTier;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.CurrencyFormatter;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import io.codec.StringTableDecoder;

final class OptionSelectListener2 implements AdapterView.OnItemSelectedListener {
   final ProfitCalculatorActivity owner;

   OptionSelectListener2(ProfitCalculatorActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      this.owner.tenorSpinner.getItemAtPosition(position);

      // owner.amount must already hold a value, since each row reads it with intValue.
      for(int index = 0; index < this.owner.rateTable.length(); ++index) {
         try {
            JSONObject rate = this.owner.rateTable.getJSONObject(index);
            String tenorKey = StringTableDecoder.decodeString(1863);
            int rateTenor = rate.getInt(tenorKey);
            Spinner tenorSpinner = this.owner.tenorSpinner;
            String selectedTenor = tenorSpinner.getSelectedItem().toString();
            int tenor = Integer.valueOf(selectedTenor).intValue();
            // A row applies when its tenor equals the selected tenor and amount lies in (lower,
            // upper]. With bounds 1000 and 5000, 1000 is skipped and 5000 applies.
            if(rateTenor == tenor) {
               int amount = this.owner.amount.intValue();
               String lowerKey = StringTableDecoder.decodeString(1864);
               int lower = rate.getInt(lowerKey);
               if(amount > lower) {
                  int currentAmount = this.owner.amount.intValue();
                  String upperKey = StringTableDecoder.decodeString(1865);
                  int upper = rate.getInt(upperKey);
                  if(currentAmount <= upper) {
                     ProfitCalculatorActivity activity = this.owner;
                     String rateKey = StringTableDecoder.decodeString(1866);
                     double rateValue = rate.getDouble(rateKey);
                     // Each applying row overwrites profitValue, so the last one wins. With no
                     // applying row, profitValue and the header stay as before.
                     activity.profitValue = Double.valueOf(rateValue);
                     TextView header = this.owner.headerView;
                     double profit = this.owner.calculateProfit(this.owner.profitValue.doubleValue()).doubleValue();
                     String formattedProfit = CurrencyFormatter.format(profit);
                     header.setText(formattedProfit);
                     TextView profitField = this.owner.profitField;
                     StringBuilder profitText = (new StringBuilder()).append(this.owner.profitValue.toString());
                     String suffix = StringTableDecoder.decodeString(1867);
                     profitField.setText(profitText.append(suffix).toString());
                  }
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      // Tier amounts are checked inclusively at both ends: nominalMin <= amount <= nominalMax.
      for(int index = 0; index < this.owner.rates.size(); ++index) {
         BigDecimal amountValue = BigDecimal.valueOf((long)this.owner.amount.intValue());
         BigDecimal nominalMin = ((TimeDepositTier)this.owner.rates.get(index)).getNominalMin();
         if(amountValue.compareTo(nominalMin) >= 0) {
            BigDecimal amountDecimal = BigDecimal.valueOf((long)this.owner.amount.intValue());
            BigDecimal nominalMax = ((TimeDepositTier)this.owner.rates.get(index)).getNominalMax();
            if(amountDecimal.compareTo(nominalMax) <= 0) {
               Spinner tenorSpinner = this.owner.tenorSpinner;
               String selectedTenor = tenorSpinner.getSelectedItem().toString();
               int tenor = Integer.valueOf(selectedTenor).intValue();
               int tenorFlag;
               // Tenors 1, 3, 6 and 12 read the matching tier flag. Any other value gives 0, and
               // that tier is skipped for display.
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
               // Option position 0 uses Aro when subOptionSpinner is at 0 and Arp otherwise. Other
               // options use Narp.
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

               // The first tier with flag 1 and a placement equal to the decoded value, ignoring
               // case, wins: the layout is shown with its name and the method returns.
               if(tenorFlag == 1) {
                  String expected = StringTableDecoder.decodeString(1868);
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

         // Each tier that did not return hides the layout, so it stays hidden unless a later tier
         // returns. An empty rates list changes nothing.
         this.owner.resultLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
