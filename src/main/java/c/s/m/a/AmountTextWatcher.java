/*
 * Recomputes the deposit calculator on every edit of the owner's amount field. The text is cleaned
 * with decoded patterns, parsed into owner.amount and compared with minAmount and limit; an
 * out-of-range amount shows a red message, resets profitValue to 0.0 and hides the result layout.
 * An in-range amount first scans rateTable for the row that matches the selected tenor and amount
 * band, which sets profitValue and the profit header. It then scans rates for a TimeDepositTier
 * whose nominal range, tenor flag and placement value all fit, and shows its name or hides the
 * result.
 */
package c.s.m.a;

import android.view.View;
import app.ui.SessionManager;
import app.ui.TimeDepositTier;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.CurrencyFormatter;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import io.codec.StringTableDecoder;

final class AmountTextWatcher implements TextWatcher {
   final ProfitCalculatorActivity owner;
   final TextView statusView;

   AmountTextWatcher(ProfitCalculatorActivity activity, TextView status) {
      this.owner = activity;
      this.statusView = status;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // The length cap follows the session's user country: 11 characters when it equals the
      // decoded value, otherwise 10. The filter array is replaced on every change, which drops any
      // other filter set on the field.
      if((SessionManager.getInstance().getUserCountry()).equals(StringTableDecoder.decodeString(1843))) {
         this.owner.amountField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
      } else {
         this.owner.amountField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
      }

      String rawText = this.owner.amountField.getText().toString();
      String pattern = StringTableDecoder.decodeString(1844);
      String replacement = StringTableDecoder.decodeString(1845);
      String cleaned = rawText.replaceAll(pattern, replacement).trim();
      String compareValue = StringTableDecoder.decodeString(1846);
      Integer parsedAmount;
      // Text that cleans down to the decoded compare value counts as 0. Other text is cleaned with
      // a second pattern and parsed; if what remains is not a plain int, Integer.valueOf throws
      // NumberFormatException, and nothing here catches it.
      if(cleaned.equals(compareValue)) {
         parsedAmount = 0;
      } else {
         String currentText = this.owner.amountField.getText().toString();
         String parsePattern = StringTableDecoder.decodeString(1847);
         String parseReplacement = StringTableDecoder.decodeString(1848);
         parsedAmount = Integer.valueOf(currentText.replaceAll(parsePattern, parseReplacement).trim());
      }

      this.owner.amount = parsedAmount;
      // The lower bound is checked first. Below minAmount, the status shows a decoded prefix plus
      // the formatted minimum in red (-65536 is opaque red), profitValue is reset to 0.0 and
      // printed with a decoded suffix, and the result layout is hidden.
      if(this.owner.amount.intValue() < this.owner.minAmount.intValue()) {
         TextView status = this.statusView;
         StringBuilder message = (new StringBuilder()).append(StringTableDecoder.decodeString(1849));
         String formattedMin = CurrencyFormatter.format(this.owner.minAmount);
         status.setText(message.append(formattedMin).toString());
         this.statusView.setTextColor(-65536);
         this.owner.profitValue = Double.valueOf(0.0D);
         TextView profitField = this.owner.profitField;
         StringBuilder profitText = (new StringBuilder()).append(this.owner.profitValue.toString());
         String suffix = StringTableDecoder.decodeString(1850);
         profitField.setText(profitText.append(suffix).toString());
         this.owner.resultLayout.setVisibility(View.GONE);
      } else if(this.owner.amount.intValue() > this.owner.limit) {
         TextView status = this.statusView;
         StringBuilder message = (new StringBuilder()).append(StringTableDecoder.decodeString(1851));
         String formattedLimit = CurrencyFormatter.format(Integer.valueOf(this.owner.limit));
         status.setText(message.append(formattedLimit).toString());
         this.statusView.setTextColor(-65536);
         this.owner.profitValue = Double.valueOf(0.0D);
         TextView profitField = this.owner.profitField;
         StringBuilder profitText = (new StringBuilder()).append(this.owner.profitValue.toString());
         String suffix = StringTableDecoder.decodeString(1852);
         profitField.setText(profitText.append(suffix).toString());
         this.owner.resultLayout.setVisibility(View.GONE);
      } else {
         // In range, the status takes a decoded text in black (-16777216 is opaque black).
         TextView status = this.statusView;
         String statusText = StringTableDecoder.decodeString(1853);
         status.setText(statusText);
         this.statusView.setTextColor(-16777216);

         // A rateTable row applies when its tenor equals the selected tenor and the amount lies in
         // the half-open band (lower, upper]. Example: with bounds 1000 and 5000, an amount of
         // 1000 is skipped and 5000 applies. Each applying row overwrites profitValue, so the last
         // one wins; if none applies, profitValue and the header keep their earlier values.
         for(int index = 0; index < this.owner.rateTable.length(); ++index) {
            try {
               JSONObject rate = this.owner.rateTable.getJSONObject(index);
               String tenorKey = StringTableDecoder.decodeString(1854);
               int rateTenor = rate.getInt(tenorKey);
               Spinner tenorSpinner = this.owner.tenorSpinner;
               String selectedTenor = tenorSpinner.getSelectedItem().toString();
               int tenor = Integer.valueOf(selectedTenor).intValue();
               if(rateTenor == tenor) {
                  int amount = this.owner.amount.intValue();
                  String lowerKey = StringTableDecoder.decodeString(1855);
                  int lower = rate.getInt(lowerKey);
                  if(amount > lower) {
                     int currentAmount = this.owner.amount.intValue();
                     String upperKey = StringTableDecoder.decodeString(1856);
                     int upper = rate.getInt(upperKey);
                     if(currentAmount <= upper) {
                        ProfitCalculatorActivity activity = this.owner;
                        String rateKey = StringTableDecoder.decodeString(1857);
                        double rateValue = rate.getDouble(rateKey);
                        activity.profitValue = Double.valueOf(rateValue);
                        TextView header = this.owner.headerView;
                        // calculateProfit gets the row's rate, and the header shows its formatted
                        // result. profitField shows the raw rate with a decoded suffix.
                        double profit = this.owner.calculateProfit(this.owner.profitValue.doubleValue()).doubleValue();
                        String formattedProfit = CurrencyFormatter.format(profit);
                        header.setText(formattedProfit);
                        TextView profitField = this.owner.profitField;
                        StringBuilder profitText = (new StringBuilder()).append(this.owner.profitValue.toString());
                        String suffix = StringTableDecoder.decodeString(1858);
                        profitField.setText(profitText.append(suffix).toString());
                     }
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         // A tier qualifies on amount when nominalMin <= amount <= nominalMax, inclusive at both
         // ends unlike the rateTable band. For example, with 1000 and 5000, both 1000 and 5000
         // qualify.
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
                  // Only tenors 1, 3, 6 and 12 read a tier flag; any other tenor gives 0, so that
                  // tier cannot show the result.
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
                  // Option position 0 takes the Aro or Arp placement, depending on whether
                  // subOptionSpinner is at position 0. Every other option takes Narp.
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

                  // The first tier with flag 1 and a placement equal to the decoded value,
                  // ignoring case, shows the result layout with its name in the hj string. It then
                  // returns, which ends the scan.
                  if(tenorFlag == 1) {
                     String expected = StringTableDecoder.decodeString(1859);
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

            // This runs after each tier that did not return, so the layout ends hidden when no
            // tier qualifies. An empty rates list leaves visibility as it was.
            this.owner.resultLayout.setVisibility(View.GONE);
         }

      }
   }
}
