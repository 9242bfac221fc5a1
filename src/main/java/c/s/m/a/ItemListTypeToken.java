package c.s.m.a;

import app.ui.TimeDepositTier;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing captures List<TimeDepositTier>, so Gson keeps the element type when parsing.
 */
final class ItemListTypeToken extends TypeToken<List<TimeDepositTier>> {
   final ProfitCalculatorActivity owner;

   ItemListTypeToken(ProfitCalculatorActivity activity) {
      this.owner = activity;
   }
}
