package com.zenrolio.foundation.android.launch;

/**
 * Read access to the persisted launch count; the nested keys name the stored entries.
 */
public interface LaunchInfo {

    int getLaunchCount();

    /**
     * True once a fatal error has been marked.
     */
    boolean isRestricted();

    interface LaunchInfoKeys {
        String getLaunchCountKey();

        String getExceptionKey();
    }
}
