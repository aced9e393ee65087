/*
 * Typed key-value store for ints, longs, strings and booleans; some getters take a caller-supplied
 * default, while the single-key overloads leave the fallback to the implementation.
 */
package com.zenrolio.foundation.preferences;

public interface Preferences {
    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defValue);

    String getString(String key);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);
}
