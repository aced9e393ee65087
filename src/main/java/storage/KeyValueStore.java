package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrolio.foundation.android.services.Injector;

/**
 * Values kept in a preferences file of their own, apart from the application's settings.
 */
public class KeyValueStore {

    private SharedPreferences preferences() {
        return Injector.getApplication().getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    /**
     * Null when the key is missing.
     */
    public String getString(String key) {
        return preferences().getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Written before returning, for a value that must outlive the process.
     */
    public void commitBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }
}
