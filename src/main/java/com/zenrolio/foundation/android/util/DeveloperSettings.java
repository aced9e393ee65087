/*
 * Reads developer-option flags from system settings; each defaults to 0 when absent and counts as
 * on only when stored as 1.
 */
package com.zenrolio.foundation.android.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeveloperSettings {

    @SuppressWarnings("deprecation")
    public static boolean isDevelopmentSettingsEnabled(Context context) {
        int value;
        // These flags are in Settings.Global from API 17; older releases keep this one in
        // Settings.Secure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            value = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0);
        } else {
            value = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        }
        // Any stored value other than 1 counts as disabled.
        return value == 1;
    }

    @SuppressWarnings("deprecation")
    public static boolean isAlwaysFinishActivities(Context context) {
        int value;
        // Before API 17 this flag lives in Settings.System, unlike the development flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            value = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.ALWAYS_FINISH_ACTIVITIES,
                    0);
        } else {
            value = Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES,
                    0);
        }
        return value == 1;
    }
}
