/*
 * Keeps launch statistics in Preferences. recordLaunch increments a launch counter and, when the
 * app version name changes, saves the new name, the previous name and the time of the change. A
 * separate flag marks that a fatal error occurred. The counter and flag keys come from
 * LaunchInfoKeys, while the version keys are fixed.
 */
package com.zenrolio.foundation.android.launch;

import com.zenrolio.foundation.android.BaseApplication;
import com.zenrolio.foundation.android.services.Injector;
import com.zenrolio.foundation.preferences.Preferences;

import java.util.Date;

import app.info.AppInfo;

public class LaunchTracker implements LaunchInfo {
    private final Preferences storage;
    private final LaunchInfoKeys keys;

    public LaunchTracker() {
        this(BaseApplication.getServices(), new DefaultLaunchInfoKeys());
    }

    public LaunchTracker(Preferences store, LaunchInfoKeys launchKeys) {
        storage = store;
        keys = launchKeys;
    }

    @Override
    public int getLaunchCount() {
        return storage.getInt(keys.getLaunchCountKey(), 0);
    }

    public void recordLaunch() {
        // The count reads as 0 when unset, so the first launch stores 1.
        int launchCount = getLaunchCount();

        // Increase launch count
        storage.putInt(keys.getLaunchCountKey(), ++launchCount);

        String currentVersionName = AppInfo.getVersionName(Injector.getApplication());
        String lastVersionName = storage.getString("application.version", null);

        // On first launch lastVersionName is null, so the version is stored with prev_version null
        // and the current time as upgradeDate; currentVersionName must not be null.
        if (!currentVersionName.equals(lastVersionName)) {
            storage.putString("application.version", currentVersionName);
            storage.putString("application.prev_version", lastVersionName);
            storage.putLong("application.upgradeDate", new Date().getTime());
        }
    }

    @Override
    public boolean isRestricted() {
        return storage.getBoolean(keys.getExceptionKey(), false);
    }

    public void markExceptionThrown() {
        // Nothing here clears the flag, so isRestricted stays true once it is set.
        storage.putBoolean(keys.getExceptionKey(), true);
    }

    public static class DefaultLaunchInfoKeys implements LaunchInfoKeys {
        @Override
        public String getLaunchCountKey() {
            return "application.launchCount";
        }

        @Override
        public String getExceptionKey() {
            return "application.exception_thrown";
        }
    }
}
