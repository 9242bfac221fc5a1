package com.renlara.mb.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Formats amounts the Indonesian way: "." groups thousands and "," marks decimals
 * (1234567.5 gives "1.234.567,5").
 */
public final class CurrencyFormatter {

    private CurrencyFormatter() {}

    private static DecimalFormat pattern(String pattern) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat(pattern, symbols);
    }

    /**
     * Whole amounts show no decimals; others show up to two.
     */
    public static String format(BigDecimal amount) {
        return pattern("#,##0.##").format(amount);
    }

    public static String format(double amount) {
        return pattern("#,##0.##").format(amount);
    }

    /**
     * Formats an amount given as text; the text must be a plain number.
     */
    public static String format(String amount) {
        return format(new BigDecimal(amount.trim()));
    }

    public static String formatInteger(Integer amount) {
        return pattern("#,##0").format(amount.longValue());
    }

    /**
     * Always shows two decimals (1234.5 gives "1.234,50").
     */
    public static String formatDecimal(BigDecimal amount) {
        return pattern("#,##0.00").format(amount);
    }
}
