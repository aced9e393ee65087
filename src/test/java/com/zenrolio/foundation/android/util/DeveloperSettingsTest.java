/*
 * Checks that DeveloperSettings reads two global developer flags through the context's content
 * resolver: unset flags read as off, the development flag is on at 1, and the always-finish flag
 * counts as on at 1 but not at 2. The test writes values into Robolectric's settings store between
 * reads, so each assert sees the values written before it.
 */
package com.zenrolio.foundation.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeveloperSettingsTest {
    @Test
    public void readsBothFlagsAndOnlyOneCountsAsOn() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        // With nothing written yet, both flags must read as off, so a missing setting counts as
        // false.
        assertFalse(DeveloperSettings.isDevelopmentSettingsEnabled(context));
        assertFalse(DeveloperSettings.isAlwaysFinishActivities(context));

        Settings.Global.putInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        // The value 2 is written so the next asserts show that only 1 turns always-finish on,
        // while 1 already turns the development flag on.
        Settings.Global.putInt(resolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 2);
        assertTrue(DeveloperSettings.isDevelopmentSettingsEnabled(context));
        assertFalse(DeveloperSettings.isAlwaysFinishActivities(context));

        Settings.Global.putInt(resolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 1);
        assertTrue(DeveloperSettings.isAlwaysFinishActivities(context));
    }
}
