/*
 * A process-wide singleton that reports whether the running application is debuggable.
 */
package com.zenrolio.foundation.debug;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.zenrolio.foundation.android.services.Injector;

public final class DebugSettings {
    private static final DebugSettings instance = new DebugSettings();

    public static DebugSettings getInstance() {
        return instance;
    }

    /**
     * True in a debuggable build of the application.
     */
    public boolean isDebugMode() {
        Application application = Injector.getApplication();
        // Returns false, rather than failing, until Injector holds an Application.
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
