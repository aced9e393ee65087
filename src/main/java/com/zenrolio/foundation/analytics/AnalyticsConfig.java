/*
 * Holds analytics session settings, in seconds, and the event filter a logger applies. The
 * defaults are a one-second minimum session, a 300-second timeout and an accept-all filter.
 * ignoreAdsFilter is a ready-made filter that drops ad events.
 */
package com.zenrolio.foundation.analytics;

import com.zenrolio.foundation.android.services.ApplicationContainer;
import com.zenrolio.foundation.logging.AnalyticsEvent;
import com.zenrolio.foundation.logging.BaseUsageLogger;
import com.zenrolio.foundation.logging.EventFilter;

public class AnalyticsConfig {

    public static final EventFilter ignoreAdsFilter = event -> isAllowedEvent(event);

    private static boolean isAllowedEvent(AnalyticsEvent event) {
        String eventName = event.getName();
        // The prefix test ignores case: "AdClicked" and "address_saved" are both rejected and
        // "Level Up" is kept; each rejection is logged as a warning.
        if (eventName.toLowerCase().startsWith("ad")) {
            ApplicationContainer.getInstance().log("UsageLogging", "Ignored", "Warn",
                    "Ignoring " + eventName + " ad event due to Firebase config filter");
            return false;
        }
        return true;
    }

    private final long minSessionDuration;
    private final long sessionTimeout;
    private final EventFilter filter;

    public AnalyticsConfig() {
        minSessionDuration = 1;
        sessionTimeout = 300;
        filter = BaseUsageLogger.ACCEPT_ALL;
    }

    public AnalyticsConfig(long minSessionDuration,
                           long sessionTimeout,
                           EventFilter filter) {
        this.minSessionDuration = minSessionDuration;
        this.sessionTimeout = sessionTimeout;
        this.filter = filter;
    }

    public long getMinSessionDuration() {
        return minSessionDuration;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }

    public EventFilter getFilter() {
        return filter;
    }
}
