/*
 * Checks TranslationChecker.isTranslated against a string's US English text. Under an English
 * default locale the app's string counts as translated. Under German, a string counts as
 * translated only if its text differs from the US English one. LocaleManager holds its instance
 * statically, so every locale change is followed by a reflective reset, and the default locale is
 * put back after the test.
 */
package com.zenrolio.foundation.crosspromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenrolio.foundation.android.localization.LocaleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Locale;

import rensazo.chesstimer.R;

@RunWith(RobolectricTestRunner.class)
public class TranslationCheckerTest {
    /**
     * The locale is captured when the test instance is built, so restore can put back the one the
     * test found.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() throws Exception {
        Locale.setDefault(saved);
        // Clearing the instance makes the next user of LocaleManager start from the restored
        // default locale.
        resetLocaleManager();
    }

    /** LocaleManager keeps the default locale of its first use for the whole process. */
    private static void resetLocaleManager() throws Exception {
        Field instance = LocaleManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void translatedForEnglishOrTextThatDiffersFromEnUs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.US);
        resetLocaleManager();
        assertTrue(TranslationChecker.isTranslated(context, R.string.app_name));

        // Qualifiers switch the resources to German and setDefault switches the JVM locale. The
        // application is then fetched again so its context reflects the new qualifiers.
        RuntimeEnvironment.setQualifiers("de");
        Locale.setDefault(Locale.GERMAN);
        resetLocaleManager();
        context = RuntimeEnvironment.getApplication();
        assertEquals("Cancel", LocaleManager.getInstance().getUsEnglishString(context, android.R.string.cancel));
        // The platform cancel text in German differs from "Cancel", so it counts as translated.
        // app_name reads the same as its US English text, so it does not.
        assertTrue(TranslationChecker.isTranslated(context, android.R.string.cancel));
        assertFalse(TranslationChecker.isTranslated(context, R.string.app_name));
    }
}
