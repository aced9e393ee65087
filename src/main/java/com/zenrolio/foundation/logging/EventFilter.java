package com.zenrolio.foundation.logging;

/**
 * Filter for events
 */
public interface EventFilter {
    /**
     * Return false to drop the event before any timing or hook runs.
     */
    boolean shouldLogEvent(AnalyticsEvent event);
}
