package com.renlara.mb.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats for the app's patterns, with Indonesian month and day names.
 */
public final class DateFormatter {

    private static final Locale LOCALE = new Locale("in", "ID");

    private DateFormatter() {}

    public static SimpleDateFormat forPattern(String pattern) {
        return new SimpleDateFormat(pattern, LOCALE);
    }

    public static SimpleDateFormat createFormat(String pattern) {
        return forPattern(pattern);
    }
}
