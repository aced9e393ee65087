/*
 * Checks how LocaleManager maps the JVM default locale to its resolved locale. It resets the
 * private singleton between cases and reads the private resolvedLocale field by reflection. It
 * also swaps the static number symbols to show that Arabic and Persian defaults map differently
 * when compact symbols are in use.
 */
package com.zenrolio.foundation.android.localization;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleManagerTest {
    /**
     * Captured at construction, before any test changes the default, so restore can put it back.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() throws Exception {
        Locale.setDefault(saved);
        // Clearing the singleton and resetting the symbols keeps one test's mapping from carrying
        // into the next.
        field("instance").set(null, null);
        field("symbols").set(null, NumberSymbols.getDefault());
    }

    private static Field field(String name) throws Exception {
        Field field = LocaleManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The mapped locale is captured by the first getInstance(); nothing in the library reads it back. */
    private static String mapped(String tag) throws Exception {
        Locale.setDefault(Locale.forLanguageTag(tag));
        field("instance").set(null, null);
        LocaleManager manager = LocaleManager.getInstance();
        assertEquals(Locale.forLanguageTag(tag), manager.getLocale());
        // getLocale keeps the raw default, while the mapped value only exists in the private
        // field.
        return field("resolvedLocale").get(manager).toString();
    }

    @Test
    public void mapsDefaultLocale() throws Exception {
        // Spanish outside Spain falls back to en_US, Portuguese other than Brazil maps to pt_PT,
        // and German passes through unchanged.
        assertEquals("en_US", mapped("es-MX"));
        assertEquals("en_US", mapped("es"));
        assertEquals("es_ES", mapped("es-ES"));
        assertEquals("pt_PT", mapped("pt-AO"));
        assertEquals("pt_BR", mapped("pt-BR"));
        assertEquals("de", mapped("de"));
    }

    @Test
    public void mapsArabicOnlyWithCompactSymbols() throws Exception {
        assertEquals("ar_EG", mapped("ar-EG"));
        // The fourth argument switches on compact symbols, after which both fa-IR and ar-EG
        // resolve to ar_MA instead of keeping ar_EG.
        field("symbols").set(null, new NumberSymbols('.', ',', '-', true));
        assertEquals("ar_MA", mapped("fa-IR"));
        assertEquals("ar_MA", mapped("ar-EG"));
    }
}
