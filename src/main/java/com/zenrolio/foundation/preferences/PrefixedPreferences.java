/*
 * Namespaces another Preferences store by prepending a fixed prefix to every key and passing each
 * call to the delegate. Values and defaults go through unchanged, so only key names differ from
 * the underlying store. Several components can share one backing store under different prefixes,
 * as long as those prefixes cannot combine with keys into the same string.
 */
package com.zenrolio.foundation.preferences;

public class PrefixedPreferences implements Preferences {
    private final Preferences delegate;
    private final String prefix;

    public PrefixedPreferences(Preferences delegate, String prefix) {

        this.delegate = delegate;
        this.prefix = prefix;
    }

    @Override
    public boolean getBoolean(String key) {
        return delegate.getBoolean(withPrefix(key));
    }

    @Override
    public String getString(String key) {
        return delegate.getString(withPrefix(key));
    }

    @Override
    public String getString(String key, String defValue) {
        return delegate.getString(withPrefix(key), defValue);
    }

    @Override
    public void putString(String key, String value) {
        delegate.putString(withPrefix(key), value);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return delegate.getBoolean(withPrefix(key), defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        delegate.putBoolean(withPrefix(key), value);
    }

    @Override
    public long getLong(String key, long defValue) {
        return delegate.getLong(withPrefix(key), defValue);
    }

    @Override
    public void putLong(String key, long value) {
        delegate.putLong(withPrefix(key), value);
    }

    @Override
    public int getInt(String key, int defValue) {
        return delegate.getInt(withPrefix(key), defValue);
    }

    @Override
    public void putInt(String key, int value) {
        delegate.putInt(withPrefix(key), value);
    }

    private String withPrefix(String key) {
        // Plain concatenation with no separator: prefix "ab" with key "c" and prefix "a" with key
        // "bc" both map to "abc". A null prefix yields keys that start with "null".
        return prefix + key;
    }
}
