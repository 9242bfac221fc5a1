package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing captures List<PriceTier>, so Gson keeps the element type when parsing.
 */
final class ItemListTypeToken extends TypeToken<List<PriceTier>> {
   final CalculatorActivity owner;

   ItemListTypeToken(CalculatorActivity activity) {
      this.owner = activity;
   }
}
