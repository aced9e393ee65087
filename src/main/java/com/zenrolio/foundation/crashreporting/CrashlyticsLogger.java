/*
 * Starts Crashlytics once per process and registers an app lifecycle observer that refreshes
 * device and app state keys on every lifecycle event. Session state becomes string keys.
 * Exceptions are cleaned up through ExceptionHandler before reporting, and activity text becomes
 * log lines.
 */
package com.zenrolio.foundation.crashreporting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import com.crashlytics.android.Crashlytics;
import com.zenrolio.foundation.android.BaseApplication;
import com.zenrolio.foundation.android.ExceptionHandler;
import com.zenrolio.foundation.android.util.DeveloperSettings;
import com.zenrolio.foundation.logging.BundleLogger;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

/**
 * Sends session keys, errors and activity text to Crashlytics. Analytics events are filtered with
 * REJECT_ALL on every instance.
 */
public class CrashlyticsLogger extends BundleLogger {

    /**
     * The flag is static, so later instances skip setup and only set their filter.
     */
    private static boolean initialized;

    public CrashlyticsLogger(Context context) {
        // Fabric and the lifecycle observer are set up only once per process
        if (!initialized) {
            Fabric.with(
                    context,
                    new Crashlytics());
            // Built on AsyncLogger's background thread; lifecycle observers are added on the main
            // thread only.
            new Handler(Looper.getMainLooper()).post(() -> BaseApplication.getInstance()
                    .getAppLifecycle()
                    .addLifecycleObserver((LifecycleEventObserver) (owner, event) -> logAppState(context, owner, event)));
            // The flag is set once the observer registration has been posted; the registration
            // itself runs later on the main thread.
            initialized = true;
        }
        setFilter(REJECT_ALL);
    }

    private static void logAppState(Context context,
                                    LifecycleOwner owner,
                                    Lifecycle.Event event) {
        // Visible means the app lifecycle is at least started, and foreground means it is resumed;
        // both are read fresh for each event instead of being derived from the event argument.
        boolean visible = BaseApplication.getInstance().getAppLifecycle().isStarted();
        boolean foreground = BaseApplication.getInstance().getAppLifecycle().isResumed();
        Crashlytics.setString("appVisible", String.valueOf(visible));
        Crashlytics.setString("appForeground", String.valueOf(foreground));
        Crashlytics.setString("locale", Locale.getDefault().toString());
        // Developer options are re-read on every event, so toggling them while the app runs shows
        // up in the next set of keys.
        Crashlytics.setString("developerMode", String.valueOf(DeveloperSettings.isDevelopmentSettingsEnabled(context)));
        Crashlytics.setString("dontKeepActivities", String.valueOf(DeveloperSettings.isAlwaysFinishActivities(context)));
        Crashlytics.log("Application lifecycle: " + event);
    }

    @Override
    public void logSessionState(String name, Object value) {
        // A null value is stored as the text "(null)" rather than passed on.
        Crashlytics.setString(name, value == null ? "(null)" : value.toString());
    }

    @Override
    public void logException(Throwable e) {
        Crashlytics.logException(ExceptionHandler.filterStackTrace(e));
    }

    @Override
    public void logError(String errorId, Throwable e) {
        // There is one shared ErrorId key, so it holds the id of the latest error only.
        Crashlytics.setString("ErrorId", errorId == null ? "(null)" : errorId);
        // The trace goes through fixDynamiteStackTrace here and then through filterStackTrace
        // inside logException.
        logException(ExceptionHandler.fixDynamiteStackTrace(e));
    }

    @Override
    public void logActivity(String activity) {
        Crashlytics.log(activity);
    }

}
