/*
 * Keeps one process-wide LocaleManager, built from the default locale on first use. It looks up
 * string resources in a chosen locale, in practice US English, without touching the calling
 * context's configuration. On creation it also derives a remapped locale and reads the app's
 * primary configured locale. getInstance creates the instance lazily without synchronization, and
 * the captured locale is never refreshed.
 */
package com.zenrolio.foundation.android.localization;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.zenrolio.foundation.android.BaseApplication;
import com.zenrolio.foundation.common.RegionUtils;

import java.util.Locale;

public class LocaleManager {

    private Locale resolvedLocale;
    private Locale contextLocale;
    private Locale locale;
    /**
     * Built with the three-argument constructor, so isCompact is false and mapLocale's Arabic
     * branch never fires with these symbols.
     */
    private static NumberSymbols symbols = NumberSymbols.getDefault();
    private static LocaleManager instance;

    private LocaleManager(Locale locale) {
        this.locale = locale;
        this.resolvedLocale = mapLocale(locale);
        this.contextLocale = getContextLocale();
    }

    public static LocaleManager getInstance() {
        if (instance == null) {
            // The default locale is captured once here; getLocale does not pick up later locale
            // changes.
            instance = new LocaleManager(Locale.getDefault());
        }

        return instance;
    }

    public Locale getLocale() {
        return locale;
    }

    private Locale getContextLocale() {
        Context context = BaseApplication.getInstance();
        // Before API 24 there is no configuration locale list, and without a running application
        // instance there is no configuration to read, so both cases fall back to the JVM default.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Locale.getDefault();
        }

        Configuration configuration = context.getResources().getConfiguration();
        LocaleList localeList = configuration.getLocales();
        return localeList.get(0);
    }

    /**
     * Maps some language and country pairs to substitute locales and returns any other input
     * unchanged. For example, es_MX and plain es become en_US, es_ES stays as it is, pt_AO becomes
     * pt_PT and pt_BR stays. String.matches needs the whole lowercased country to equal one of the
     * listed codes.
     */
    private static Locale mapLocale(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (language.equalsIgnoreCase("es")) {
            if (RegionUtils.isEmpty(country) ||
                    country.toLowerCase().matches("cu|do|gt|hn|mx|ni|pa|pe|pr|sv|us")) {
                locale = new Locale("en", "us");
            }
        } else if (language.equalsIgnoreCase("pt")) {
            if (country.toLowerCase().matches("ao|cv|gw|mo|mz|st|tl")) {
                locale = new Locale("pt", "pt");
            }
        } else if (symbols.isCompact() && (language.equalsIgnoreCase("ar") || language.equalsIgnoreCase("fa"))) {
            locale = new Locale("ar", "ma");
        }
        return locale;
    }

    private String getLocalizedString(Locale locale, Context context, int id) {
        String result = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Copies the configuration so that changing its locale cannot alter the context's own
            // configuration; the derived context resolves resources for the requested locale.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            Context localizedContext = context.createConfigurationContext(configuration);
            result = localizedContext.getResources().getString(id);
        } else {
            // save environment
            Resources resources = context.getResources();
            AssetManager assets = resources.getAssets();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            Configuration configuration = new Configuration(resources.getConfiguration());

            configuration.locale = locale;
            try {
                // modify environment temporarily
                Resources r = new Resources(assets, metrics, configuration);
                result = r.getString(id);
            } finally {
                // return environment
                Resources r = new Resources(assets, metrics, resources.getConfiguration());
            }
        }

        return result;
    }

    public String getUsEnglishString(Context context, int id) {
        // Resolves with US English resource qualifiers and falls back to the default resources
        // when no matching variant exists.
        return getLocalizedString(Locale.US, context, id);
    }
}
