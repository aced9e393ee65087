/*
 * Treats a string resource as translated when the active locale is English or when its current
 * text differs from the US English text. A translation that is identical to the English text
 * therefore counts as untranslated.
 */
package com.zenrolio.foundation.crosspromotion;

import android.content.Context;

import com.zenrolio.foundation.android.localization.LocaleManager;

import java.util.Locale;

public class TranslationChecker {
    public static boolean isTranslated(Context context, int id) {
        Locale locale = LocaleManager.getInstance().getLocale();
        // Any locale whose string form starts with "en", such as en_GB, short-circuits to true.
        if (locale.toString().startsWith("en")) {
            return true;
        }

        return !LocaleManager.getInstance().getUsEnglishString(context, id)
                .equals(context.getResources().getString(id));
    }
}
