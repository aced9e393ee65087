/*
 * Implements Preferences over the default SharedPreferences of the Application held by Injector.
 * Each getter and setter forwards a single call to that store. The overloads without a default
 * delegate to the full ones, passing false or null.
 */
package com.zenrolio.foundation.android.services;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenrolio.foundation.preferences.Preferences;

/**
 * The application's default SharedPreferences, read and written on each call (no cache), so
 * several instances see the same values.
 */
public class AndroidSettings implements Preferences {

    private SharedPreferences preferences() {
        // Injector must hold the Application before any call. Android returns the same
        // SharedPreferences object for a given file within a process.
        return PreferenceManager.getDefaultSharedPreferences(Injector.getApplication());
    }

    @Override
    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    @Override
    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    @Override
    public String getString(String key) {
        // A missing key reads as null.
        return getString(key, null);
    }

    @Override
    public void putInt(String key, int value) {
        // apply() updates the in-memory value at once, so a following get sees it. The disk write
        // happens in the background and does not report failure.
        preferences().edit().putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    @Override
    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
