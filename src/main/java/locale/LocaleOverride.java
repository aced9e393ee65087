package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.zenrolio.foundation.android.services.Injector;

import java.util.Locale;

/**
 * A locale chosen in the debug menu in place of the device's; it applies to activities that wrap
 * their context when they are next created.
 */
public final class LocaleOverride {
    private static final String KEY = "PREF_DEBUG_MENU_LOCALE_OVERRIDE";

    private LocaleOverride() {
    }

    /**
     * A code such as "de" or "zh_cn" (language, then country); null removes the override.
     */
    public static void setLocale(String code) {
        PreferenceManager.getDefaultSharedPreferences(Injector.getApplication()).edit().putString(KEY, code).apply();
    }

    /**
     * The base context itself when no locale is set.
     */
    public static Context wrap(Context base) {
        String code = PreferenceManager.getDefaultSharedPreferences(base).getString(KEY, null);
        if (code == null) {
            return base;
        }
        String[] parts = code.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.ROOT)) : new Locale(parts[0]);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
