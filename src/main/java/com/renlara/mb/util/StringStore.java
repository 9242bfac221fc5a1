package com.renlara.mb.util;

/**
 * Text for a server response code, for answers that carry a code but no message of their own.
 * The app holds no table of such texts, so the code itself is shown.
 */
final class StringStore {

    private static final StringStore instance = new StringStore();

    private StringStore() {}

    static StringStore get() {
        return instance;
    }

    String getString(String code) {
        return code;
    }
}
