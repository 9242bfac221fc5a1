package com.renlara.mb.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks on the text the user typed or picked, and the digest that goes into signed request parts.
 * A value counts as filled when it is not null and holds more than white space.
 */
public final class InputValidator {

    private InputValidator() {}

    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static boolean isFilled(String value) {
        return isValid(value);
    }

    public static boolean isNotEmpty(String value) {
        return isValid(value);
    }

    public static boolean hasValue(String value) {
        return isValid(value);
    }

    public static boolean hasText(String value) {
        return isValid(value);
    }

    public static boolean isValidInput(String value) {
        return isValid(value);
    }

    public static boolean isEmpty(String value) {
        return !isValid(value);
    }

    public static boolean isBlank(String value) {
        return !isValid(value);
    }

    /**
     * True when value starts with query, ignoring case (the search lists filter by prefix).
     */
    public static boolean matches(String value, String query) {
        return value.regionMatches(true, 0, query, 0, query.length());
    }

    /**
     * Lower-case hex SHA-256 of the UTF-8 bytes of value.
     */
    public static String digest(String value) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
