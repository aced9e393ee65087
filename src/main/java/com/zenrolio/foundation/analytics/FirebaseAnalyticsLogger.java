/*
 * Reports analytics events to Firebase Analytics, and crashes, errors and activity text to
 * Firebase crash reporting. The constructor initializes the Firebase app, applies the session
 * durations and filter from an AnalyticsConfig, and tags the user with the app's market name when
 * app labels are given. Event parameters become a Bundle, and timed events gain a Duration entry.
 */
package com.zenrolio.foundation.analytics;

import android.content.Context;
import android.os.Bundle;

import com.zenrolio.foundation.android.BaseApplication;
import com.zenrolio.foundation.logging.AnalyticsEvent;
import com.zenrolio.foundation.logging.BundleLogger;
import com.zenrolio.foundation.preferences.labels.Labeled;
import com.zenrolio.foundation.general.diagnostics.Logger;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;

public class FirebaseAnalyticsLogger extends BundleLogger {

    private static final Logger log = LoggerFactory.getLogger(FirebaseAnalyticsLogger.class.getSimpleName());

    private final FirebaseAnalytics analytics;

    public FirebaseAnalyticsLogger(Context context) {
        // Uses the default config, which means a 1 s minimum session, a 300 s timeout, all events
        // accepted and no market name.
        this(context, new AnalyticsConfig(), null);
    }

    public FirebaseAnalyticsLogger(Context context,
                                   AnalyticsConfig config,
                                   Labeled rawApplication) {
        FirebaseApp.initializeApp(BaseApplication.getInstance());
        analytics = FirebaseAnalytics.getInstance(context);
        // Config durations are in seconds, Firebase expects milliseconds
        analytics.setMinimumSessionDuration(config.getMinSessionDuration() * 1000L);
        analytics.setSessionTimeoutDuration(config.getSessionTimeout() * 1000L);
        if (rawApplication != null) {
            analytics.setUserProperty("marketName", rawApplication.getSummary());
        }
        setFilter(config.getFilter());
    }

    @Override
    public void logException(Throwable e) {
        FirebaseCrash.report(e);
    }

    @Override
    public void logError(String errorId, Throwable e) {
        // The error id is recorded as a log line just before the exception is reported.
        FirebaseCrash.log(errorId);
        logException(e);
    }

    @Override
    public void logActivity(String activity) {
        FirebaseCrash.log(activity);
    }

    @Override
    protected void onEvent(AnalyticsEvent event) {
        logEvent(event.getName(), toBundle(event.getParameters()));
    }

    @Override
    protected void onTimedEnd(AnalyticsEvent event,
                              long duration) {
        Bundle bundle = toBundle(event.getParameters());
        // The duration is stored as given, with no unit conversion.
        bundle.putLong("Duration", duration);
        logEvent(event.getName(), bundle);
    }

    private void logEvent(String eventName, Bundle bundle) {
        // Spaces become underscores, so "Level Complete" is logged as "Level_Complete"; other
        // characters pass through unchanged.
        analytics.logEvent(eventName.replaceAll(" ", "_"), bundle);
    }
}
