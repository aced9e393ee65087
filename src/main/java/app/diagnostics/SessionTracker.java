package app.diagnostics;

import android.app.Activity;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.services.ApplicationContainer;
import com.zenrolio.foundation.logging.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lifecycle.ActivityLifecycleAdapter;

import storage.KeyValueStore;

/**
 * Detects app crashes by recording whether the previous session ended cleanly.
 */
public final class SessionTracker {
    /**
     * Set on the first call, so repeated startTracking calls register only one set of lifecycle
     * callbacks.
     */
    private static boolean registered;

    public static final SessionTracker INSTANCE = new SessionTracker();

    private static final KeyValueStore tracker = new KeyValueStore();

    public static final KeyValueStore getTracker() {
        return tracker;
    }

    /**
     * Should be called on every application startup.
     */
    public static final void startTracking() {
        if (registered) {
            return;
        }

        registered = true;

        /**
         * Register activity lifecycle callbacks to track the status for the current session.
         */
        String versionName = ApplicationDelegateBase.getInstance().getVersionName();

        // Holds the activities that have started and not yet stopped. When the list is empty, no
        // session is running.
        final List<Activity> activities = new ArrayList<>();

        ApplicationDelegateBase.getInstance().registerActivityLifecycleCallbacks(
                new ActivityLifecycleAdapter() {
                    @Override
                    public void onActivityStarted(Activity activity) {
                        // Only the first start after the list empties begins a session. Starts
                        // that overlap a still-visible activity skip the crash check.
                        if (activities.isEmpty()) {
                            // During an existing session, the next activity is started before the previous is stopped.

                            // Check if the previous session of this version is still marked active, because it means a crash happened
                            if (tracker.getBoolean("session_active", false)
                                    && Objects.equals(versionName, tracker.getString("version_code"))) {
                                // There was a crash during the last session, log it
                                ApplicationContainer.getInstance().getLogger().logEvent(new AnalyticsEvent("CrashDetected"));
                            }

                            // mark a new session as running
                            tracker.putBoolean("session_active", true);

                            // Store the version name currently running
                            tracker.putString("version_code", versionName);
                        }
                        // Added after the check, so the check above runs only for the activity
                        // that opens a session.
                        activities.add(activity);
                    }


                    @Override
                    public void onActivityStopped(Activity activity) {
                        // Removal uses equals(). Once the last started activity stops, the session
                        // counts as cleanly ended.
                        activities.remove(activity);
                        if (activities.isEmpty()) {
                            // the last activity has been stopped: no activity is active any more
                            tracker.commitBoolean("session_active", false);
                        }
                    }
                }
        );
    }

    /**
     * Must be called upon app exit to correctly track eventual crashes.
     */
    public static final void endSession() {
        // Clearing the flag keeps the next startup from reporting the previous session as a crash.
        tracker.putBoolean("session_active", false);
    }

    private SessionTracker() {
    }
}
